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

    /**
     * Same organisation code: a fresh copy from the server matches the one already chosen.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrgEntity)) {
            return false;
        }
        OrgEntity other = (OrgEntity) o;
        return getCode() == null ? other.getCode() == null : getCode().equals(other.getCode());
    }

    @Override
    public int hashCode() {
        return getCode() == null ? 0 : getCode().hashCode();
    }
}
