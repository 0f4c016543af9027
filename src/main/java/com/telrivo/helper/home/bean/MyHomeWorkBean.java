/*
 * Mutable data holder for one homework record: four plain strings (id, title, memo, status) plus
 * lists and single instances of answer, teacher-image, student-image and student-memo beans. Every
 * accessor is a plain get or set of one field with no checks, so any field stays null until its
 * setter runs. Setters keep the caller's list reference rather than a copy, so later changes to
 * that list show through the getters.
 */
package com.telrivo.helper.home.bean;

import java.util.ArrayList;
import java.util.List;

public class MyHomeWorkBean {
    /**
     * The list fields are declared as ArrayList; getLista and getListc widen the return type to
     * List, while every setter still demands an ArrayList.
     */
    private ArrayList<AnswerBean> lista;
    private ArrayList<TeacherImgBean> listb;
    private ArrayList<StudentImgBean> listc;
    private AnswerBean answer;
    private TeacherImgBean teacher_img;
    private StudentImgBean student_img;
    private StudentMemoBean student_memo;
    /**
     * Nested list: each inner ArrayList is its own group of AnswerBean entries, so the outer size
     * counts groups, not answers.
     */
    private ArrayList<ArrayList<AnswerBean>> listd;
    private ArrayList<StudentMemoBean> liste;

    private String id;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    private String title;
    private String memo;
    /**
     * status is kept as free text, and no value is checked or parsed here.
     */
    private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public List<AnswerBean> getLista() {
        return lista;
    }

    public void setLista(ArrayList<AnswerBean> lista) {
        this.lista = lista;
    }

    public ArrayList<TeacherImgBean> getListb() {
        return listb;
    }

    public void setListb(ArrayList<TeacherImgBean> listb) {
        this.listb = listb;
    }

    public List<StudentImgBean> getListc() {
        return listc;
    }

    public void setListc(ArrayList<StudentImgBean> listc) {
        this.listc = listc;
    }

    public AnswerBean getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerBean answer) {
        this.answer = answer;
    }

    public TeacherImgBean getTeacher_img() {
        return teacher_img;
    }

    public void setTeacher_img(TeacherImgBean teacher_img) {
        this.teacher_img = teacher_img;
    }

    public StudentImgBean getStudent_img() {
        return student_img;
    }

    public void setStudent_img(StudentImgBean student_img) {
        this.student_img = student_img;
    }

    public StudentMemoBean getStudent_memo() {
        return student_memo;
    }

    public void setStudent_memo(StudentMemoBean student_memo) {
        this.student_memo = student_memo;
    }

    public ArrayList<ArrayList<AnswerBean>> getListd() {
        return listd;
    }

    public void setListd(ArrayList<ArrayList<AnswerBean>> listd) {
        this.listd = listd;
    }

    public ArrayList<StudentMemoBean> getListe() {
        return liste;
    }

    public void setListe(ArrayList<StudentMemoBean> liste) {
        this.liste = liste;
    }

}
