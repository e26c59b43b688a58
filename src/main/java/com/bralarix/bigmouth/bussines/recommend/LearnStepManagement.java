/*
 * Maps each recommended learning task, identified by a train type, a step and an index, to a
 * registered Learning whose creator function builds the Fragment shown for it. Three static
 * two-level maps, keyed first by step and then by index, hold the entries: one for train type 0,
 * one for 1, and one for every other value. A static initializer fills them through putLearning
 * once, when the class is initialized. Nothing else in the class adds entries. createFragment and
 * getLearning read one exact entry, while getRandomLearning picks any entry of a step.
 */
package com.bralarix.bigmouth.bussines.recommend;

import androidx.fragment.app.Fragment;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.ui.fragment.DialogueFragment;
import com.bralarix.bigmouth.ui.fragment.NarrativeFragment;
import com.bralarix.bigmouth.ui.fragment.RecommendListenFragment;
import com.bralarix.bigmouth.ui.fragment.recommend.listen.RecommendFirstPassFragment;
import com.bralarix.bigmouth.ui.fragment.recommend.listen.SentenceImportNewFragment;
import com.bralarix.bigmouth.ui.fragment.recommend.listen.SentenceListenJoinWordFragment;
import com.bralarix.bigmouth.ui.fragment.recommend.listen.SentenceListenSpeedUpFragment;
import com.bralarix.bigmouth.ui.fragment.recommend.listen.SentenceListeningPracticeFragment;
import com.bralarix.bigmouth.ui.fragment.recommend.listen.SentenceListeningSelectMeaningFragment;
import com.bralarix.bigmouth.ui.fragment.recommend.listen.SentenceSpeakReplaceWordFragment;
import com.bralarix.bigmouth.ui.fragment.recommend.listen.SentenceSpeakSelectBySceneFragment;
import com.bralarix.bigmouth.ui.fragment.recommend.speak.RecommendShadowingFragment;
import com.bralarix.bigmouth.ui.fragment.recommend.speak.SentenceSpeakFluentPracticeFragment;
import com.bralarix.bigmouth.ui.fragment.recommend.speak.SentenceSpeakFreeFragment;
import com.bralarix.bigmouth.ui.fragment.recommend.speak.SentenceSpeakImproveFragment;
import com.bralarix.bigmouth.ui.fragment.recommend.speak.SentenceSpeakSelectByNewSceneFragment;
import com.bralarix.bigmouth.ui.fragment.recommend.speak.SentenceSpeakTranslationFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Holds only static state and static methods. After initialization, the registry is only read,
 * through the public lookups.
 */
public class LearnStepManagement {
    /**
     * Entries for train type 0: a step maps to its index-to-Learning map. This map is filled by
     * the one-argument putLearning.
     */
    private static final Map<Integer, Map<Integer, Learning>> LEARNING_LISTEN_TYPE_MAP = new HashMap<>();
    /**
     * Entries for train type 1, registered with an explicit 1.
     */
    private static final Map<Integer, Map<Integer, Learning>> LEARNING_OUT_TYPE_MAP = new HashMap<>();
    /**
     * Entries registered with train type 2. getTypeMap also returns this map for any train type
     * other than 0 or 1.
     */
    private static final Map<Integer, Map<Integer, Learning>> LEARNING_INTEGR_TYPE_MAP = new HashMap<>();

    /**
     * Shared by all getRandomLearning calls and seeded from the clock, so the picks differ between
     * runs.
     */
    private static final Random random = new Random(System.currentTimeMillis());

    static {
        // Static initializers run in textual order, so the maps and the Random above already exist
        // here. Moving this block above them would hand putLearning null maps.
        initLearningListenTypeMap();
        initLearningOutTypeMap();
        initLearningIntegrTypeMap();
    }

    /**
     * Resolves the recommendation's train type, step and index to a Learning and lets that entry's
     * creator build the Fragment with the given stage. A combination with no registered entry
     * falls back to a listening fragment limited to five plays, so unknown steps or indices still
     * produce a fragment.
     */
    public static Fragment createFragment(SentenceLearningRecommendDto recommend, int stage) {
        Learning learning = getLearning(recommend.getTrainType(), recommend.getStep(), recommend.getIndex());
        if (learning == null) {
            return RecommendListenFragment.createByLimitPlayFiveTimes(recommend, stage);
        }
        // Passes recommend and stage through unchanged. The Fragment class depends only on which
        // creator was registered for the entry.
        return learning.fragmentCreateFunctionDef.apply(recommend, stage);
    }

    /**
     * Returns one entry of the step, chosen with equal chance. Returns null when the train type
     * has no such step or the step's map is empty.
     */
    public static Learning getRandomLearning(int trainType, int step) {
        Map<Integer, Learning> map = getLearningMap(trainType, step);
        if (map == null || map.size() == 0) {
            return null;
        }
        // The +1 shifts nextInt's 0..size-1 range to 1..size; for example, a step with four
        // entries draws 1 to 4. This relies on a step's indices running from 1 without gaps, since
        // a number outside the stored keys makes get return null for that draw.
        int i = random.nextInt(map.size()) + 1;
        return map.get(i);
    }

    /**
     * Chooses the train-type map through getTypeMap, which never returns null. Returns null only
     * if that step was never registered.
     */
    private static Map<Integer, Learning> getLearningMap(int trainType, int step) {
        Map<Integer, Map<Integer, Learning>> typeMap = getTypeMap(trainType);
        return typeMap.get(step);
    }


    /**
     * Exact lookup that returns null for an unknown step or for an index absent from the step.
     * createFragment turns that null into its fallback fragment.
     */
    public static Learning getLearning(int trainType, int step, int index) {
        Map<Integer, Learning> map = getLearningMap(trainType, step);
        if (map == null || map.size() == 0) {
            return null;
        }
        return map.get(index);
    }

    /**
     * Registers the train type 0 entries through the one-argument putLearning, which supplies the
     * 0.
     */
    private static void initLearningListenTypeMap() {
        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(1, 1, "新句引入", "初识表达",
                        "你开始接触这个表达的声音和含义", "初步熟悉新句子",
                        "新句子初接触，熟悉句子、声音及关键词汇", "", SentenceImportNewFragment::newInstance));


        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(2, 1, "拼词成句", "理解句子结构",
                        "你知道这句话是怎么组成的", "熟悉句子的内容和结构",
                        "听音频，然后拼词成句", "", SentenceListenJoinWordFragment::newInstance));

        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(3, 1, "情景选句练习", "场景表达匹配",
                        "你知道这个场景该说这句话", "熟悉意图表达，训练情景语句的映射能力",
                        "结合提示，选择情景的合理表达语句,可以使用提示。", "", SentenceSpeakSelectBySceneFragment::newInstance));

        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(4, 1, "替换练习", "掌握表达模板",
                        "你可以用这个句型表达类似意思", "熟悉句子结构与语言模板，训练泛化能力",
                        "根据场景提示，选择合适的词汇", "", SentenceSpeakReplaceWordFragment::newInstance));

        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(5, 1, "听力练习", "听懂句子",
                        "你可以听懂这句话（可以慢一点）", "培养直接理解英语的能力",
                        "听句子，选择正确含义，争取2遍内听懂", "", SentenceListeningSelectMeaningFragment::newInstance));

        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(6, 1, "句意速答", "快速听懂",
                        "你可以比较快听懂这句话", "培养直接理解英语的能力",
                        "听句子，快速选择正确含义", "", SentenceListeningPracticeFragment::newInstance7));

        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(7, 1, "听力闯关", "听力闯关",
                        "你已经可以快速准确听懂这句话", "检验训练效果，确认是否具备基本的听力反应能力",
                        "5秒内听懂并选择正确，超时或错误将判定闯关失败，系统安排重回句意速答步骤强化。", "",
                        RecommendFirstPassFragment::newInstance5));

        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(10, 1, "听力巩固提速", "听力巩固提速", "",
                        "持续提升并巩固听力反应速度", "10秒内听懂并选择正确，超时或错误将重回听力闯关。", "",
                        RecommendFirstPassFragment::newInstance10));
        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(10, 2, "听力巩固提速", "听力巩固提速", "",
                        "持续提升并巩固听力反应速度", "听音频，限时选择正确的意思，超时或错误将重回听力闯关。", "",
                        SentenceListeningPracticeFragment::newInstance10));
        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(10, 3, "听力提速巩固", "听力巩固提速", "听力巩固提速",
                        "持续提升并巩固听力反应速度", "听音频，限时做出反应，超时将重回听力闯关。", "",
                        SentenceListenSpeedUpFragment::newInstance));

    }

    /**
     * Registers the train type 1 entries. Each call passes 1 explicitly, and that argument alone
     * decides which map receives the entry.
     */
    private static void initLearningOutTypeMap() {


        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(11, 1, "跟读练习", "开口模仿",
                        "你可以模仿说出这句话", "模仿语音语调，习惯开口表达。",
                        "争取不看文本的情况下，一遍就能跟读满意", "",
                        RecommendShadowingFragment::newInstance), 1);

        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(12, 1, "自由说", "自主表达",
                        "你可以自己说出这句话", "训练准确输出英语的能力",
                        "根据场景提示说英语，没有时间限制，没有脚手架辅助。如果使用提示以及再练一次，将会安排再次强化。", "",
                        SentenceSpeakFreeFragment::newInstance), 1);

        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(13, 1, "顺口练", "流畅表达",
                        "你可以更顺畅地说出这句话", "提升英语输出的熟练度",
                        "根据场景提示说英语，从开始说到说完有时间要求。如果使用提示以及再练一次，将会安排再次强化。", "",
                        SentenceSpeakFluentPracticeFragment::newInstance), 1);

        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(14, 1, "限时翻译练习", "快速翻译",
                        "你可以快速把想法说出来", "锻炼英语翻译反应速度，强化直觉反应",
                        "限时根据中文说英语，可以和原句不完全一致，如果使用提示以及再练一次，将会安排再次强化。", "",
                        SentenceSpeakTranslationFragment::newInstance12), 1);

        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(15, 1, "口语闯关", "口语闯关",
                        "你可以自然说出这句话", "提升口语反应速度和应用能力",
                        "根据场景提示直接说英语，以脱口而出为目标，如果超时、使用提示以及再练一次，将会判定闯关失败，系统将安排重回顺口说强化。", "",
                        SentenceSpeakImproveFragment::newInstance12), 1);

        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(20, 1, "口语巩固提速", "口语巩固提速", "",
                        "持续提升口语反应速度和泛化能力", "根据场景提示直接说英语，以脱口而出为目标，如果超时、使用提示以及再练一次，将会安排重新闯关练习。", "",
                        SentenceSpeakImproveFragment::newInstance20), 1);

        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(20, 2, "翻译提速巩固", "口语巩固提速", "",
                        "锻炼英语翻译反应速度，强化直觉反应", "限时根据中文说英语，可以和原句不完全一致，如果超时、使用提示以及再练一次，将会安排重新闯关练习。", "",
                        SentenceSpeakTranslationFragment::newInstance20), 1);

        // Built with one more integer argument than the other entries, so it uses a different
        // Learning constructor. It still lands in the train type 1 map.
        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(20, 3, 1, "场景泛化练习", "表达泛化", "",
                        "提升口语泛化能力", "根据场景提示选择最合适的说法，该练习为扩展练习，不计时，不影响句子熟练度判定。", "",
                        SentenceSpeakSelectByNewSceneFragment::newInstance), 1);
    }

    /**
     * Registers entries under train type 2. Because getTypeMap sends every type other than 0 and 1
     * to this same map, a lookup with, say, type 5 finds these entries too.
     */
    private static void initLearningIntegrTypeMap() {

        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(21, 1, "对话练习(one)", "根据提示，练习对话，学习可替换表达及语用注意事项",
                        DialogueFragment::createOne), 2);

        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(23, 1, "情景短文", "逐句听短文，熟悉句子语境，练听说",
                        NarrativeFragment::newInstance), 2);

        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(25, 1, "对话练习(two)", "根据提示，练习对话，学习可替换表达及语用注意事项",
                        DialogueFragment::createTwo), 2);

        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(27, 1, "对话练习(three)", "根据提示，练习对话，学习可替换表达及语用注意事项",
                        DialogueFragment::createThree), 2);

        // NarrativeFragment::newInstance is registered earlier as well, so one creator can back
        // several entries.
        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(30, 1, "情景短文", "逐句听短文，熟悉句子语境，练听说",
                        NarrativeFragment::newInstance), 2);
        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(30, 2, "对话练习(one)", "根据提示，练习对话，学习可替换表达及语用注意事项",
                        DialogueFragment::createOne), 2);
        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(30, 3, "对话练习(two)", "根据提示，练习对话，学习可替换表达及语用注意事项",
                        DialogueFragment::createTwo), 2);
        putLearning(
                new com.bralarix.bigmouth.bussines.recommend.Learning(30, 4, "对话练习(three)", "根据提示，练习对话，学习可替换表达及语用注意事项",
                        DialogueFragment::createThree), 2);
    }


    /**
     * Files the entry in its train type's map by the entry's own step and index fields. The step's
     * index map is created the first time that step appears. If a step and index repeat within one
     * train type, HashMap.put keeps only the later entry.
     */
    private static void putLearning(Learning learning, int trainType) {
        Map<Integer, Map<Integer, Learning>> typeMap = getTypeMap(trainType);
        Map<Integer, Learning> map = typeMap.get(learning.step);
        if (map == null) {
            map = new HashMap<>();
            typeMap.put(learning.step, map);
            map.put(learning.index, learning);
        } else {
            map.put(learning.index, learning);
        }
    }

    /**
     * Defaults the train type to 0, so the entry goes into LEARNING_LISTEN_TYPE_MAP.
     */
    private static void putLearning(Learning learning) {
        putLearning(learning, 0);
    }

    /**
     * 0 selects the listen map, 1 the out map, and any other value, including negatives, the
     * integrated map. A map is always returned, so callers only null-check the step lookup.
     */
    private static Map<Integer, Map<Integer, Learning>> getTypeMap(int trainType) {
        return trainType == 0 ? LEARNING_LISTEN_TYPE_MAP : trainType == 1 ? LEARNING_OUT_TYPE_MAP : LEARNING_INTEGR_TYPE_MAP;
    }
}
