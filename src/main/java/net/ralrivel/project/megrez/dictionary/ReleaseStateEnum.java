/*
 * Lists the four release states with their stored code, Chinese label and text colour resource,
 * and fromValue turns a stored code back into a state.
 */
package net.ralrivel.project.megrez.dictionary;

import net.ralrivel.project.cjjskjdx.R;

public enum ReleaseStateEnum {
    //发布状态（1：草稿，2：发布中，3：发布失败，4：发布成功）
    Draft(1, "草稿", R.color.release_state_draft_txt_color),
    Releasing(2, "发布中", R.color.release_state_releasing_txt_color),
    ReleaseFailed(3, "发布失败", R.color.release_state_release_failed_txt_color),
    ReleasedSuccess(4, "发布成功", R.color.release_state_releasing_txt_color);

    private int value;

    private String label;

    /**
     * Colour resource id, not a colour value, so it has to be resolved through the app resources
     * before use.
     */
    private int txtColor;


    private ReleaseStateEnum(int value, String label, int txtColor) {
        this.value = value;
        this.label = label;
        this.txtColor = txtColor;
    }

    /**
     * Unknown codes fall back to Draft rather than null, e.g. fromValue(0) or fromValue(5) both
     * give Draft, so the result is never null.
     */
    public static ReleaseStateEnum fromValue(int valueSource) {
        ReleaseStateEnum releaseStateEnum = ReleaseStateEnum.Draft;
        switch (valueSource) {
            case 1:
                releaseStateEnum = ReleaseStateEnum.Draft;
                break;
            case 2:
                releaseStateEnum = ReleaseStateEnum.Releasing;
                break;
            case 3:
                releaseStateEnum = ReleaseStateEnum.ReleaseFailed;
                break;
            case 4:
                releaseStateEnum = ReleaseStateEnum.ReleasedSuccess;
                break;
        }
        return releaseStateEnum;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public int getTxtColor() {
        return txtColor;
    }
}
