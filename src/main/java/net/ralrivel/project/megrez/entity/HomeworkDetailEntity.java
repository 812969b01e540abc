package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class HomeworkDetailEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private String content;
    private String homeAddress;
    private List<UserTextAccessorys> userTextAccessorys;
    private String textName;
    private String introduction;
    private String passScore;
    private String hasContent;
    private String hasAttach;
    private String canWriteHomeWork;
    private String writeNewHomeWork;
    private List<TeacherGradeTexts> teacherGradeTexts;

    public String getContent() {
        return content;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public List<UserTextAccessorys> getUserTextAccessorys() {
        return userTextAccessorys;
    }

    public String getTextName() {
        return textName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPassScore() {
        return passScore;
    }

    public String getHasContent() {
        return hasContent;
    }

    public String getHasAttach() {
        return hasAttach;
    }

    public String getCanWriteHomeWork() {
        return canWriteHomeWork;
    }

    public String getWriteNewHomeWork() {
        return writeNewHomeWork;
    }

    public List<TeacherGradeTexts> getTeacherGradeTexts() {
        return teacherGradeTexts;
    }
}
