package net.ralrivel.project.megrez.global;

/**
 * 公共模块接口
 */
public class PublicModuleMethods {

	/**
	 * 查找班级（学习组）成员
	 */
	public static String TEAM_USERS = "megrez.team.findTeamUsers";
}
