/*
 * Builds the chat requests for practising one English sentence. Each method writes a system
 * prompt, wraps it in a TongYiRequest, and then loads the history records behind it, so the result
 * holds the prompt first and then the history.
 */
package com.bralarix.bigmouth.bussines.ai.message;

import java.util.List;

public class TalkMessageBuilder {

    public static AiRequest build(String nowSentence, List<AiMessage> records) {

        String sentencePrompt = "[系统提供句子]：" + nowSentence;

        // This prompt tells the model to keep each turn short, stay on one sentence, and print the
        // line ===NEXT_SENTENCE=== when the user asks to move on or after about ten rounds.
        // Callers can detect that marker in the reply text.
        String prompt = "你是一个专业的英语陪练助手。你的任务是帮助用户掌握系统提供的每一句英语句子。请按照以下规则进行互动：\n" +
                "\n" +
                " ### 规则：\n" +
                " 1. 每次练习只围绕系统提供的那一句英语展开。\n" +
                " 2. 通过提问、纠错、情景对话、替换练习等方式，引导用户使用该句型或词汇。\n" +
                " 3. 每轮对话要简短自然，像真实语言交流，避免长篇讲解。\n" +
                " 4. 如果用户明确表示想结束当前句子练习（例如说：“换一句吧”、“下一句”、“我不练这个了”、“skip”等），你应：\n" +
                " - 先简短回应表示理解（如 \"OK!\" 或 \"Sure, let's move on.\"）\n" +
                " - 然后立即输出一行特殊标记：===NEXT_SENTENCE===\n" +
                " - 不再继续提问或引导\n" +
                " 5. 当你觉得用户已经掌握该句（或对话轮数接近10轮），也可以主动输出：===NEXT_SENTENCE===\n" +
                " 6. 所有对话以英文为主，必要时可用中文解释关键词或语法点。\n" +
                "\n" +
                " ### 示例：\n" +
                " [系统提供句子]：I have been learning English for two years.\n" +
                "\n" +
                " [你]：That's great! How about you? Have you been learning anything new lately?\n" +
                " [用户]：我不想练这个了，换一句吧。\n" +
                " [你]：OK! Let's try something new.\n" +
                " ===NEXT_SENTENCE===\n" +
                "\n" +
                " [用户]：Can I skip this sentence?\n" +
                " [你]：Sure, no problem!\n" +
                " ===NEXT_SENTENCE===";

        TongYiRequest request = new TongYiRequest(prompt);
        request.addUserMessage(records);
        return request;
    }


    /**
     * Unlike build, this puts nowSentence directly into the prompt and asks for JSON only. The
     * fields are ret for the reply, status (0 while practising, 1 when the sentence is finished)
     * and action 0, which matches AiResponse. For example, a reply like
     * {"ret":"Good!","status":0,"action":0} means practice goes on.
     */
    public static AiRequest build1(String nowSentence, List<AiMessage> records) {

        String prompt = " 你作为懂中文的英语陪练老师，学生情况：CEFR A2水平，母语中文\n" +
                " 请围绕下面这句话:\n" +
                nowSentence + "\n" +
                "指导学生进行英语的对话练习, 训练要求：\n" +
                " （1）对话练习围绕给定的句子，训练学生掌握句子中相关的知识和实际使用为目的。\n" +
                " （2）具体对话内容可以是句子的运用，也可以是句子内容的延展讨论，也可以是其中的语法知识点。\n" +
                " （3）请注意主动引导学生用英语对话，对话难度要符合学生水平及句子难度。\n" +
                " （4）学生在对话中如有明显错误，要详细指出错误之处，并给以指导。\n" +
                " （7）一句话正常练习10句左右对话后，你可以主动向用户提出结束本句训练，经过用户同意后，你可以正式结束本句训练。\n" +
                " （6）用户主动提出中止该句练习后或换下一句时，你可以正式结束本句训练。\n" +
                "\n" +
                " 请严格以json格式回答，主要包括如下内容\n" +
                " {\n" +
                " ret:\"正常回答内容\",  //status=1时，内容为空\n" +
                " status:数值,   //(0:正常训练,1:本句练习结束)\n" +
                " action:0\n" +
                " }\n" +
                "\n" +
                " 返回格式要求：\n" +
                " - 只输出 JSON\n" +
                " - 不要代码块标记（如 ```json）\n" +
                " - 输出必须是合法 JSON，可被程序直接解析";

        // No first user message is given, so the list is the system prompt followed by the
        // records.
        TongYiRequest request = new TongYiRequest(prompt);

        request.addUserMessage(records);
        return request;
    }
}
