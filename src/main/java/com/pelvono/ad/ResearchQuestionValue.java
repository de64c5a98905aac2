/*
 * Holds one questionnaire question as public string fields that callers read and write directly.
 * Every field starts as an empty string rather than null.
 */
package com.pelvono.ad;

/**
 * 用于保存问卷问题内容
 */
public class ResearchQuestionValue {
    /** 问卷问题 IDX */
    public String Research_Question_IDX = "";
    /**
     * 问题类型
     */
    public String Research_Type = "";
    /**
     * 题目数
     */
    public String Question_amount = "";
    /**
     * 问题
     */
    public String question = "";

    /** 问答题至少要输入的文字字符数 */
    public String least_length = "";

    /**
     * answer1 through answer8 give eight fixed answer slots, and any slot never set stays an empty
     * string.
     */
    public String answer1 = "";
    public String answer2 = "";
    public String answer3 = "";
    public String answer4 = "";
    public String answer5 = "";
    public String answer6 = "";
    public String answer7 = "";
    public String answer8 = "";
}
