/*
 * Holds one learning entry: its step and index, several descriptive strings, and a
 * FragmentCreateFunctionDef value. The three constructors fill progressively more fields. Any
 * field a constructor does not take keeps Java's default, so learnModelType is 0 and the ability,
 * description, type and standard strings are null unless a longer constructor is used. All fields
 * are public and mutable, so callers read and change them directly.
 */
package com.bralarix.bigmouth.bussines.recommend;

public class Learning {

    public int step;

    public int index;

    public int learnModelType;

    public String learningName;

    public String learningAbility;

    public String learningAbilityDesc;

    public String learningTarget;

    public String learningType;

    public String learningStandard;

    public FragmentCreateFunctionDef fragmentCreateFunctionDef;

    /**
     * Shortest form: learningAbility, learningAbilityDesc, learningType and learningStandard stay
     * null and learnModelType stays 0.
     */
    public Learning(int step, int index, String learningName, String learningTarget, FragmentCreateFunctionDef fragmentCreateFunctionDef) {
        this.step = step;
        this.index = index;
        this.learningName = learningName;
        this.learningTarget = learningTarget;
        this.fragmentCreateFunctionDef = fragmentCreateFunctionDef;
    }

    public Learning(int step, int index, String learningName, String learningAbility, String learningAbilityDesc, String learningTarget, String learningType, String learningStandard, FragmentCreateFunctionDef fragmentCreateFunctionDef) {
        this.step = step;
        this.index = index;
        this.learningName = learningName;
        this.learningAbility = learningAbility;
        this.learningAbilityDesc = learningAbilityDesc;
        this.learningTarget = learningTarget;
        this.learningType = learningType;
        this.learningStandard = learningStandard;
        this.fragmentCreateFunctionDef = fragmentCreateFunctionDef;
    }

    /**
     * Only constructor that sets learnModelType; the other two leave it at 0.
     */
    public Learning(int step, int index, int learnModelType, String learningName, String learningAbility, String learningAbilityDesc, String learningTarget, String learningType, String learningStandard, FragmentCreateFunctionDef fragmentCreateFunctionDef) {
        this.step = step;
        this.index = index;
        this.learnModelType = learnModelType;
        this.learningName = learningName;
        this.learningAbility = learningAbility;
        this.learningAbilityDesc = learningAbilityDesc;
        this.learningTarget = learningTarget;
        this.learningType = learningType;
        this.learningStandard = learningStandard;
        this.fragmentCreateFunctionDef = fragmentCreateFunctionDef;
    }
}
