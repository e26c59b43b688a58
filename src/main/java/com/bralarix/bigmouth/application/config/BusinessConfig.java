/*
 * Holds the level names and practice guides for the ten learning steps and looks both up by a
 * level number from 1 to 10. The two arrays are read at the same index, and any other number falls
 * back to a fixed level-zero text. Every member is static, so nothing needs to be set up before a
 * lookup.
 */
package com.bralarix.bigmouth.application.config;

import java.util.Arrays;
import java.util.List;

public class BusinessConfig {

	// 按级别从高到低排列，第 n 级对应下标 length - n
	private static final String targetTypes[] = new String[] { "STEP 10,能够脱口而出", "STEP 9,盲听一遍就懂", "STEP 8,能够听写", "STEP 7,能够翻译", "STEP 6,盲听两遍就懂", "STEP 5,能模防朗读", "STEP 4,盲听模仿跟读", "STEP 3,盲听三遍能懂", "STEP 2,看英文模仿跟读", "STEP 1,盲听多遍听懂" };
	/**
	 * Practice guide for each level, kept in the same order and at the same length as targetTypes,
	 * because both lookups index this array with targetTypes.length. Each entry gives the
	 * completion standard, the practice method and the notes for its level.
	 */
	private static final String targetOpHelp[] = new String[] { 
		"完成标准：看着中文，直接说英语。\n" +
		"练习方法：\n" +
		"（1）类似前面的翻译练习，但在反应速度上高求要高一些，而且是一次成功。\n" +
		"注意事项：\n" +
		"(1)该项练习需要强化训练。", 

		"完成标准：乱序随机播放音频，只播一遍，能听懂。\n" +
		"练习方法：\n" +
		"（1）可以1.5倍或2倍速播放2遍及正常速度播放1遍结合练习。\n" +
		"注意事项：\n" +
		"(1)该项练习需要强化训练，因为比正常听难度要求要大。", 

		"完成标准：播放录音，写英文。\n" +
		"练习方法：\n" +
		"（1）播放录音，然后写英文，可以只播放一次，也可以重复播放。\n" +
		"（2）打开英文和自己写的对照，查找缺陷。\n" +
		"注意事项：\n" +
		"(1)该练习一个是练听力，尤其是只播放一次的情况下。\n" +
		"（2）该练习也是练习单词和语法。", 

		"完成标准：看着中文，直接朗读出英文。\n" +
		"练习方法：\n" +
		"（1）只看中文，然后说出英文。\n" +
		"（2）说不出来，或者感觉说得不标准的，可以播放一遍录音后，再尝试说出来。\n" +
		"（3）需要的话可以调出英文对照。\n" +
		"注意事项：\n" +
		"(1)模仿英文表达及模仿读音是主要目的。\n", 

		"完成标准：盲听两边内可以听懂句子的意思\n" +
		"练习方法：\n" +
		"（1）可以设置播放两遍自动换下一句，也可以自己手动翻。\n" +
		"（2）以两遍内听懂为标准，区分句子的难易情况。\n" +
		"注意事项：\n" +
		"(1)可以结合跟读，辅助练习听力。\n" +
		"(2)可以结合强化训练和作为背景音来磨耳朵。" +
		"(3)注意通过听音想画面，不要过多注意翻译。", 

		"完成标准：看着英文，直接朗读出来。\n" +
		"练习方法：\n" +
		"（1）对不熟悉的先在头脑中默读，然后再开口读出来。\n" +
		"（2）读不出来，或者感觉读得不标准的，可以播放一遍录音后，再尝试读出来。\n" +
		"（3）对不懂的单词或句式可以做一定的了解。\n" +
		"注意事项：\n" +
		"(1)模仿读音是主要目的。尤其要重视声调。\n", 

		"完成标准：不看英文，直接听录音，跟着模仿说出来。\n" +
		"练习方法：\n" +
		"（1）一开始的时候先听一遍录音，然后就尝试就跟着说。\n" +
		"（2）根据需要可以去看看中英文，也可以只说不放或只放不说。\n" +
		"（3）每一句模仿跟读前，可以先只看中文尝试想想英文，然后再听录音。\n" +
		"注意事项：\n" +
		"(1)熟悉句子的具体内容和模仿读音是主要目的。\n", 

		"完成标准：盲听三边内可以听懂句子的意思\n" +
		"练习方法：\n" +
		"（1）可以设置播放三遍自动换下一句，也可以自己手动翻。\n" +
		"（2）以三遍内听懂为标准，区分句子的难易情况。\n" +
		"注意事项：\n" +
		"(1)可以结合跟读，辅助练习听力。\n" +
		"(2)可以结合强化训练和作为背景音来磨耳朵。\n" +
		"(3)在听懂意思的时候，也要注意听单词。", 

		"完成标准：能够看着英文，边放录音边模仿跟读即可\n" +
		"练习方法：\n" +
		"（1）先听录音，再同步跟读。\n" +
		"（2）无法一次性跟读完的，可以分段分别跟读再尝试一次性跟读。\n" +
		"注意事项：\n" +
		"(1)模仿音频的发音和语调是这步练习的主要目的。\n" +
		"(2)连读或其他比较难的发音可以慢速播放或者截取一小段重复播放。\n" +
		"(3)不建议过多的用录音的方式来对比发音，自己觉得读得像就可以，发音练习需要一个过程。",

		"完成标准：随机播放录音，次数不限，能够盲听了解句子所讲内容\n" +
		"练习方法：\n" +
		"（1）先把所有的课文内容进行初略的学习，包括看和听，知道文章的大概意思。\n" +
		"（2）选择一个子组，进行逐句的盲听，听得懂则换下一句，实在听不懂可以看一下文字和翻译。\n" +
		"（3）根据听的情况，把句子进行难易分级\n" +
		"（4）区分难易进行不同频度的重复训练，直至所有的句子都能听懂，次数不限。\n" +
		"注意事项：\n" +
		"(1)不需要听懂所有单词，只要能够听出句子大概的意思，即可。\n"+
		"(2)对需要特殊关注的句子可以通过收藏功能，后续直接找到或筛选出来。"
	};

	/**
	 * Maps a level number to its label by counting back from the end of the array. For example,
	 * level 3 reads index 10 - 3 = 7, which is the STEP 3 entry. Zero, negative numbers and
	 * anything above 10 return the level-zero label instead.
	 */
	public static String getTargetTypeName(int targetType) {
		if (targetType > targetTypes.length || targetType <= 0) {
			return "零级,还没有学习";
		} else {
			return targetTypes[targetTypes.length - targetType];
		}
	}
	
	/**
	 * Uses the same range check and index rule as getTargetTypeName, so a given level returns the
	 * guide that matches its label.
	 */
	public static String getTargetOpHelp(int targetType) {
		if (targetType > targetTypes.length || targetType <= 0) {
			return "零级,建议简单的学习课文";
		} else {
			return targetOpHelp[targetTypes.length - targetType];
		}
	}

    /**
     * The result is a fixed-size list backed by the private array, highest level first, so calling
     * add or remove on it throws UnsupportedOperationException.
     */
    public static List<String> getTargetTypes() {
        return Arrays.asList(targetTypes);
    }
}
