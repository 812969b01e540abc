package net.ralrivel.project.megrez.entity;

public class PeopleEntity extends CommonChooseEntity {
    private static final long serialVersionUID = 1L;

    private String username;
    private String realName;
    private String avatar;

    public String getUsername() {
        return username;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }
}
