package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class StudyCouseListEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private List<StudyCourseEntity> courseList;
    private int type;

    public List<StudyCourseEntity> getCourseList() {
        return courseList;
    }

    public int getType() {
        return type;
    }
}
