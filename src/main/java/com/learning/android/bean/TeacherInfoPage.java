/*
 * Pairs a teacher with that teacher's questions. Unlike the other page classes, both fields have
 * setters, so callers assemble it themselves.
 */
package com.learning.android.bean;

import java.util.List;

/**
 * Client-side pair of a teacher and the teacher's questions.
 */
public class TeacherInfoPage {
    private Teacher teacher;
    private List<Question> questions;

    public Teacher getTeacher() {
        return teacher;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }
}
