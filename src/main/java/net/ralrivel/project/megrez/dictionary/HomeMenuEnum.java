/*
 * Defines the home-screen menu entries, each with a numeric code, a Chinese display label and an
 * icon drawable, and groups them into fixed layouts. Every method returning a menu list builds a
 * new ArrayList in display order, so a caller may reorder or trim its copy without touching other
 * callers or other layouts. StudySpace reuses the study_course icon of StudyCourse, so the two
 * look alike on screen.
 */
package net.ralrivel.project.megrez.dictionary;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;

public enum HomeMenuEnum {
    StudyCourse(1,"课程学习", R.mipmap.study_course),
    ExamReservation(2,"考试预约",R.mipmap.exam_reservation),
    ExamInquire(3,"考场查询",R.mipmap.exam_inquire),
    StudentInfo(4,"学籍信息",R.mipmap.student_info),
    DataBase(5,"资料库",R.mipmap.database),
    Notice(6,"通知",R.mipmap.notice),
    TeachPlan(7,"教学计划",R.mipmap.teach_plan),
    ExamResultInquire(8,"统考成绩查询",R.mipmap.exam_result_inquire),
    StudySpace(9,"学习空间",R.mipmap.study_course),
    Help(10,"帮助",R.mipmap.help),
    ThesisTopicSelect(11,"论文选题",R.mipmap.thesis_topic_selection_img),

    /**
     * The lone semicolon ends the constant list; the trailing comma before it lets new entries go
     * above without changing the line before.
     */
    ;



    /**
     * Fields are not final but have no setters, so each constant keeps the values given in its
     * constructor.
     */
    private int value;
    private String label;
    private int imgId;

    private HomeMenuEnum(int value, String label, int imgId){
        this.value = value;
        this.label = label;
        this.imgId = imgId;
    }

    /**
     * Ten entries: every constant except StudySpace, with ThesisTopicSelect placed fourth rather
     * than by its code 11.
     */
    public static List<HomeMenuEnum> getAllMenus(){
        List<HomeMenuEnum> list = new ArrayList<>();
        list.add(HomeMenuEnum.StudyCourse);
        list.add(HomeMenuEnum.ExamReservation);
        list.add(HomeMenuEnum.ExamInquire);
        list.add(HomeMenuEnum.ThesisTopicSelect);
        list.add(HomeMenuEnum.TeachPlan);
        list.add(HomeMenuEnum.ExamResultInquire);
        list.add(HomeMenuEnum.StudentInfo);
        list.add(HomeMenuEnum.Notice);
        list.add(HomeMenuEnum.DataBase);
        list.add(HomeMenuEnum.Help);
        return list;
    }

    /**
     * Same eight entries in the same order as getCommonMenus and getDefaultMenus: every constant
     * except ThesisTopicSelect, ExamResultInquire and StudySpace.
     */
    public static List<HomeMenuEnum> getBasicMenus(){
        List<HomeMenuEnum> list = new ArrayList<>();
        list.add(HomeMenuEnum.StudyCourse);
        list.add(HomeMenuEnum.ExamReservation);
        list.add(HomeMenuEnum.ExamInquire);
        list.add(HomeMenuEnum.TeachPlan);
        list.add(HomeMenuEnum.StudentInfo);
        list.add(HomeMenuEnum.Notice);
        list.add(HomeMenuEnum.DataBase);
        list.add(HomeMenuEnum.Help);
        return list;
    }

    public static List<HomeMenuEnum> getCommonMenus(){
        List<HomeMenuEnum> list = new ArrayList<>();
        list.add(HomeMenuEnum.StudyCourse);
        list.add(HomeMenuEnum.ExamReservation);
        list.add(HomeMenuEnum.ExamInquire);
        list.add(HomeMenuEnum.TeachPlan);
        list.add(HomeMenuEnum.StudentInfo);
        list.add(HomeMenuEnum.Notice);
        list.add(HomeMenuEnum.DataBase);
        list.add(HomeMenuEnum.Help);
        return list;
    }

    public static List<HomeMenuEnum> getDefaultMenus(){
        List<HomeMenuEnum> list = new ArrayList<>();
        list.add(HomeMenuEnum.StudyCourse);
        list.add(HomeMenuEnum.ExamReservation);
        list.add(HomeMenuEnum.ExamInquire);
        list.add(HomeMenuEnum.TeachPlan);
        list.add(HomeMenuEnum.StudentInfo);
        list.add(HomeMenuEnum.Notice);
        list.add(HomeMenuEnum.DataBase);
        list.add(HomeMenuEnum.Help);
        return list;
    }

    /**
     * Returns six slots, the last two null, so any adapter or loop over this list has to skip null
     * before calling getLabel or getImgId.
     */
    public static List<HomeMenuEnum> getStudySpaceMenus(){
        List<HomeMenuEnum> list = new ArrayList<>();
        list.add(HomeMenuEnum.StudySpace);
        list.add(HomeMenuEnum.DataBase);
        list.add(HomeMenuEnum.Notice);
        list.add(HomeMenuEnum.Help);
        list.add(null);
        list.add(null);
        return list;
    }

    /**
     * The basic set without ExamReservation and ExamInquire, leaving six entries.
     */
    public static List<HomeMenuEnum> getReducedMenus(){
        List<HomeMenuEnum> list = new ArrayList<>();
        list.add(HomeMenuEnum.StudyCourse);
        list.add(HomeMenuEnum.TeachPlan);
        list.add(HomeMenuEnum.StudentInfo);
        list.add(HomeMenuEnum.Notice);
        list.add(HomeMenuEnum.DataBase);
        list.add(HomeMenuEnum.Help);
        return list;
    }

    /**
     * DataBase, Notice and Help only, each of which also appears in every other layout.
     */
    public static List<HomeMenuEnum> getBottomMenus(){
        List<HomeMenuEnum> list = new ArrayList<>();
        list.add(HomeMenuEnum.DataBase);
        list.add(HomeMenuEnum.Notice);
        list.add(HomeMenuEnum.Help);
        return list;
    }



    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public int getImgId() {
        return imgId;
    }
}
