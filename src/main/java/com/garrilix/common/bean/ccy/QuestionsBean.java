package com.garrilix.common.bean.ccy;

import java.util.List;

/** A question: its id and number, the idioms on the 9×9 board and the characters of the key pad. */
public class QuestionsBean {
    private int id;
    private int question_num;
    private List<IdiomCharsBean> idiom;
    private List<String> answer_str;

    public int getId() { return id; }

    public int getQuestion_num() { return question_num; }

    public List<IdiomCharsBean> getIdiom() { return idiom; }

    public List<String> getAnswer_str() { return answer_str; }
}
