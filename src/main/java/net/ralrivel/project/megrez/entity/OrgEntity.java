package net.ralrivel.project.megrez.entity;

public class OrgEntity extends CommonChooseEntity {
    private static final long serialVersionUID = 1L;

    private String name;
    private int leaf;
    private int isParent;

    public String getName() {
        return name;
    }

    public int getLeaf() {
        return leaf;
    }

    public int getIsParent() {
        return isParent;
    }

    public void setIsParent(int isParent) {
        this.isParent = isParent;
    }
}
