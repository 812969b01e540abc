package net.ralrivel.project.megrez.entity;

import java.util.List;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class HomeworkDetailEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private String content;
    private String homeAddress;
    private List<UserTextAccessorys> userTextAccessorys;

    public String getContent() {
        return content;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public List<UserTextAccessorys> getUserTextAccessorys() {
        return userTextAccessorys;
    }
}
