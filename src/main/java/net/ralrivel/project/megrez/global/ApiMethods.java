/*
 * Holds the server method names the client sends as request identifiers, each a dotted string of
 * the form megrez.module.action, plus one download page address and one int starting value. The
 * first block defines one field per method with its own doc comment. The later blocks expose many
 * of the same strings again under second and third names, in upper or camel case, grouped by
 * feature. Each alias is a separate field holding an equal string literal, so editing one leaves
 * the others unchanged, and a server rename must be applied to every field that carries that
 * string.
 */
package net.ralrivel.project.megrez.global;

/**
 * 
 * 服务端接口
 * 
 */
public class ApiMethods {

	/**
	 * 获取用户信息
	 */
	public static String userFindUserInfo = "megrez.user.findUserInfo";
	/**
	 * 判断密码是否正确
	 */
	public static String userIsPasswordRight = "megrez.user.isPasswordRight";
	/**
	 * 更新用户密码
	 */
	public static String userUpdatePassword = "megrez.user.updatePassword";
	/**
	 * 用户登录接口
	 */
	public static String userLogin = "megrez.user.login";
	/**
	 * 更新用户手机号码接口
	 */
	public static String userChangeMobile = "megrez.user.changeMobile";
	/**
	 * 根据手机用户更新密码
	 */
	public static String userUpdatePasswordByMobile = "megrez.user.updatePasswordByMobile";
	/**
	 * 判断手机号码是否存在
	 */
	public static String userIsExistedMobile = "megrez.user.isExistedMobile";
	/**
	 * 找回密码
	 */
	public static String userRetrievePassword = "megrez.user.retrievePassword";
	/**
	 * 修改个人信息接口
	 */
	public static String userUpdateUserInfo = "megrez.user.updateUserInfo";
	/**
	 * 重置密码
	 */
	public static String userUpdatePasswordAndActivie = "megrez.user.updatePasswordAndActivie";
	
	/**
	 * 检索好友
	 */
	public static String userFindFuzzyUser = "megrez.user.findFuzzyUser";
	/**
	 * 获取用户详细信息
	 */
	public static String userFindUserDetail = "megrez.user.findUserDetail";
	/**
	 * 根据用户名查找用户
	 */
	public static String userFindByUsernames = "megrez.user.findByUsernames";
	/**
	 * 加载手机通讯录
	 */
	public static String userMobileContactState = "megrez.user.mobileContactState";
	/**
	 * 辅导员范围
	 */
	public static String userTutorScope = "megrez.user.tutorScope";
	/**
	 * 辅导员管理
	 */
	public static String userTutorUsers = "megrez.user.tutorUsers";
	
	/**
	 * 以下是通知接口
	 */

	/**
	 * 以下是我的通知接口
	 */
	public static String noticeFindNoticeList = "megrez.notice.findNoticeList";
	/**
	 * 签收
	 */
	public static String noticeSign = "megrez.notice.sign";
	/**
	 * 删除
	 */
	public static String noticeDelete = "megrez.notice.delete";
	/**
	 * 已读
	 */
	public static String noticeRead = "megrez.notice.read";

	/**
	 * 通知详情
	 */
	public static String noticeDetail = "megrez.notice.detail";

	/**
	 * 反馈签收列表状态
	 */
	public static String noticeSignReadUserList = "megrez.notice.signReadUserList";

	/**
	 * 发布通知
	 */
	public static String noticeSaveNotice = "megrez.notice.saveNotice";

	/**
	 * 获取未读私有通知的数量
	 */
	public static String noticeFindUnreadCount = "megrez.notice.findUnreadCount";

	/**
	 * 获取通知列表
	 */
	public static String noticeFindUnreadNoticeList = "megrez.notice.findUnreadNoticeList";

	/**
	 * 获取最新一条的通知消息
	 */
	public static String noticeFindLatestUnreadNotice = "megrez.notice.findLatestUnreadNotice";

	/**
	 * 以下是验证码接口
	 */

	/**
	 * 获取注册手机验证码
	 */
	public static String verifyCodeSendVerifyCode = "megrez.verifyCode.sendVerifyCode";
	/**
	 * 校验验证码信息
	 */
	public static String verifyCodeIsVerifyCodeRight = "megrez.verifyCode.isVerifyCodeRight";
	/**
	 * 获取修改手机号码的验证码
	 */
	public static String verifyCodeSendVerifyCodeForChangeMobile = "megrez.verifyCode.sendVerifyCodeForChangeMobile";
	/**
	 * 获取今天发送验证码次数
	 */
	public static String verifyCodeFindTodaySendTimes = "megrez.verifyCode.findTodaySendTimes";

	/**
	 * 以下是我的班级组织接口
	 */

	/**
	 * 查找接受者
	 */
	public static String teamFindTeamUsers = "megrez.team.findTeamUsers";
	/**
	 * 查找我的班级或者组织
	 */
	public static String teamFindMyTeams = "megrez.team.findMyTeams";

	/**
	 * 根据组织查找关联组织和在线人员
	 */
	public static String teamFindNextLevelOrganizationAndUsers = "megrez.team.findNextLevelOrganizationAndUsers";

	/**
	 * 根据组织查找下级所有组织
	 */
	public static String teamFindAllChildren = "megrez.team.findAllChildren";

	/**
	 * This field has no doc comment of its own. GET_ORGS, ORG_RECEIVERS and NOTICE_RECEIVERS below
	 * hold this same literal, so a server rename must be applied to all four fields.
	 */
	public static String teamFindMyTeamAndOrganizations = "megrez.team.findMyTeamAndOrganizations";
	/**
	 * 根据父组织查找所有接受人，示例：小组->班级
	 */
	public static String teamFindReceiverForSendNotice = "megrez.team.findReceiverForSendNotice";

	/**
	 * 查找组织下的所有教师
	 */
	public static String teamFindAllTeacherUnderOrg = "megrez.team.findAllTeacherUnderOrg";

	/**
	 * 以下是个人设置
	 */

	/**
	 * 获取个人设置信息
	 */
	public static String userSettingFindSetting = "megrez.userSetting.findSetting";

	/**
	 * 保存个人设置
	 */
	public static String userSettingSetting = "megrez.userSetting.setting";

	/**
	 * 根据父节点加载所有地区
	 */
	public static String areaFindByParentId = "megrez.area.findByParentId";

	/**
	 * 文件上传接口
	 */
	public static String commonFileUpload = "megrez.common.fileUpload";

	/**
	 * 应用更新升级的url
	 */
	public static String appDownloadUrl = "http://android.myapp.com/myapp/detail.htm?apkName=net.ralrivel.project.lzu";

	/**
	 * 检查app是否有新版本
	 */
	public static String appversionFindNew = "megrez.appversion.findNew";

	/**
	 * 我的学习 获取用户的基本信息
	 */
	public static String studyFindStudyInfo = "megrez.study.findStudyInfo";

	/**
	 * 课程列表
	 */
	public static String studyFindCourseList = "megrez.study.findCourseList";

	/**
	 * 视讯历史记录
	 */
	public static String videoHistory = "megrez.video.history";

	/**
	 * 我的课表信息列表
	 */
	public static String studyFindCourseSchedule = "megrez.study.findCourseSchedule";

	/**
	 * 学期注册表列表信息
	 */
	public static String studyFindSchoolRegisterInfo = "megrez.study.findSchoolRegisterInfo";

	/**
	 * 课程学习记录
	 */
	public static String studyCourseRecord = "megrez.study.courseRecord";

	/**
	 * 未看课程列表
	 */
	public static String userCourseInfo = "megrez.user.courseinfo";

	/**
	 * 获取视频列表地址
	 */
	public static String videoPath = "megrez.video.path";

	/**
	 * 清空观看记录
	 */
	public static String videoCleanRecord = "megrez.video.cleanRecord";

	/**
	 * 获取考核信息
	 */
	public static String videoAssessment = "megrez.video.assessment";

	/**
	 * 保存每个视频观看记录
	 */
	public static String videoRecord = "megrez.video.record";

	/**
	 * 获取观看记录
	 */
	public static String videoCourseRecord = "megrez.video.courseRecord";

	/**
	 * 添加班级群聊组成员
	 */
	public static String chatgroupAddMembers = "megrez.chatgroup.addMembers";

	/**
	 * 获取帮助信息列表
	 */
	public static String helpFind = "megrez.help.find";

	/**
	 * 获取可做的试卷列表
	 */
	public static String otsExamList = "megrez.ots.examList";

	/**
	 * 参加考试获得试卷结构
	 */
	public static String otsPaper = "megrez.ots.paper";

	/**
	 * 提交答案
	 */
	public static String otsSubmit = "megrez.ots.submit";

	/**
	 * 获取考核信息列表
	 */
	public static String otsAssessment = "megrez.ots.assessment";

	/**
	 * 组织 根据组织ID，至上而下，至下而上查找成员关系。
	 */
	public static String teamFindOrganizationUsers = "megrez.team.findOrganizationUsers";

	/**
	 * 获取考场列表
	 */
	public static String examRoomList = "megrez.exam.roomList";

	/**
	 * 获取考试安排列表
	 */
	public static String examArrangeList = "megrez.exam.arrangeList";

	/**
	 * 加入考试安排
	 */
	public static String examArrangeAdd = "megrez.exam.arrangeAdd";

	/**
	 * 退出考试安排
	 */
	public static String examArrangeCancel = "megrez.exam.arrangeCancel";

	/**
	 * 提交答案
	 */
	public static String examSubmit = "megrez.exam.submit";

	/**
	 * 学习中心(试题)，进入考试获得试卷结构
	 */
	public static String examPaper = "megrez.exam.paper";

	/**
	 * 学习中心(试题)，获取学习中心可做的试卷列表
	 */
	public static String examList = "megrez.exam.list";
	
	/**
	 * 获取考试安排步骤
	 */
	public static String examArrangeStep = "megrez.exam.arrangeStep";
	
	/**
	 * 获取考试安排详细
	 */
	public static String examRoomPreview = "megrez.exam.roomPreview";
	
	
	
	/**
	 * 获取讨论列表
	 */
	public static String discussionList = "megrez.discussion.list";
	
	/**
	 * 获取学生讨论列表信息
	 */
	public static String userDiscussionDetail = "megrez.user.discussionDetail";
	
	/**
	 * 获取讨论列表信息
	 */
	public static String discussionInfoList = "megrez.discussion.infoList";
	
	/**
	 * 发起讨论
	 */
	public static String discussionCreate = "megrez.discussion.create";
	
	/**
	 * 新增讨论帖子
	 */
	public static String discussionAddPost = "megrez.discussion.addPost";
	
	/**
	 * 查找单个讨论的帖子
	 */
	public static String discussionSinglePosts = "megrez.discussion.singlePosts";
	
	/**
	 * 回复讨论帖子
	 */
	public static String discussionAddReplayPost = "megrez.discussion.addReplayPost";
	
	/**
	 * 获取学习项目列表
	 */
	public static String studyUserProjectList = "megrez.study.userProjectList";
	/**
	 * 获取当前学习项目
	 */
	public static String studyCurrentUserProject= "megrez.study.currentUserProject";
	

	/**
	 * 考核课程列表接口
	 */
	public static String examCourseList = "megrez.exam.courseList";
	
	
	/**
	 * 我的考核(试卷)，获取可做的试卷列表
	 */
	public static String paperEntrance = "megrez.paper.entrance";
	
	/**
	 * 我的考核(试卷)，获取我的试卷库列表
	 */
	public static String paperList = "megrez.paper.list";
	
	/**
	 * 我的考核(试卷)，提交答案
	 */
	public static String paperSubmit = "megrez.paper.submit";
	
	/**
	 * 我的考核(试卷)，删除我的试卷库
	 */
	public static String paperDelete = "megrez.paper.delete";
	
	/**
	 * 我的考核(试卷)，发起编辑答案
	 */
	public static String paperEdit = "megrez.paper.edit";
	
	/**
	 * 获取未获得学位课程列表
	 */
	public static String studyNotDegreeList = "megrez.study.notDegreeList";
	
	/**
	 * 我的作业
	 */
	public static String homeworkList = "megrez.homework.list";
	
	/**
	 * 作业编辑
	 */
	public static String homeworkEdit = "megrez.homework.edit";
	
	/**
	 * 提交作业
	 */
	public static String homeworkSubmit = "megrez.homework.submit";
	
	/**
	 * 上传作业附件
	 */
	public static String homeworkAttachupload = "megrez.homework.attachupload";
	
	/**
	 * 发现列表接口
	 */
	public static String discoveryList = "megrez.discovery.list";
	
	/**
	 * 扫描二维码
	 */
	public static String barcodeScan = "megrez.barcode.scan";
	
	/**
	 * 二维码登陆
	 */
	public static String barcodeLogin = "megrez.barcode.login";

	/**
	 * 不需要当前用户的接口（登录）：方法名包含它时 anonymousId 为匿名
	 */
	public static String anonymousMethod = "megrez.user.login";

	/**
	 * 登录、密码、手机号
	 */
	public static String USER_LOGIN = "megrez.user.login";
	/**
	 * CHECK_PASSWORD here and checkOldPassword on the next line both equal userIsPasswordRight.
	 */
	public static String CHECK_PASSWORD = "megrez.user.isPasswordRight";
	public static String checkOldPassword = "megrez.user.isPasswordRight";
	/**
	 * Same string as userUpdatePassword.
	 */
	public static String updatePassword = "megrez.user.updatePassword";
	/**
	 * Despite the name, this holds the mobile-based update method, equal to
	 * userUpdatePasswordByMobile. It does not hold userUpdatePasswordAndActivie or
	 * userRetrievePassword.
	 */
	public static String resetPassword = "megrez.user.updatePasswordByMobile";
	/**
	 * Equal to userIsExistedMobile.
	 */
	public static String checkMobile = "megrez.user.isExistedMobile";
	/**
	 * Plain code sender, equal to verifyCodeSendVerifyCode. The upper-case SEND_VERIFY_CODE below
	 * holds a different method.
	 */
	public static String sendVerifyCode = "megrez.verifyCode.sendVerifyCode";
	/**
	 * Equal to verifyCodeIsVerifyCodeRight.
	 */
	public static String checkVerifyCode = "megrez.verifyCode.isVerifyCodeRight";
	/**
	 * Holds the change-mobile code sender. As a result, sendVerifyCode and SEND_VERIFY_CODE, which
	 * differ only in case, select two different server methods.
	 */
	public static String SEND_VERIFY_CODE = "megrez.verifyCode.sendVerifyCodeForChangeMobile";
	/**
	 * Holds megrez.user.changeMobile, the same string as userChangeMobile. It does not hold the
	 * verifyCode-module check method that checkVerifyCode holds.
	 */
	public static String CHECK_VERIFY_CODE = "megrez.user.changeMobile";
	/**
	 * This field and the next two all hold the same findTodaySendTimes string as
	 * verifyCodeFindTodaySendTimes.
	 */
	public static String sendCodeCount = "megrez.verifyCode.findTodaySendTimes";
	public static String bindMobile = "megrez.verifyCode.findTodaySendTimes";
	public static String sendBindVerifyCode = "megrez.verifyCode.findTodaySendTimes";
	/**
	 * scanLogin and confirmScanLogin equal barcodeScan and barcodeLogin, in that order.
	 */
	public static String scanLogin = "megrez.barcode.scan";
	public static String confirmScanLogin = "megrez.barcode.login";

	/**
	 * 用户信息
	 */
	public static String userInfoApi = "megrez.user.findUserInfo";
	/**
	 * megrez.user.findUserInfoAndTeams appears only in this field; the first block defines no
	 * constant for it.
	 */
	public static String userInfoReceiver = "megrez.user.findUserInfoAndTeams";
	/**
	 * Holds a method string, not an address: the same value as userFindUserDetail and
	 * contactDetail.
	 */
	public static String SERVER_URL = "megrez.user.findUserDetail";
	public static String contactDetail = "megrez.user.findUserDetail";
	/**
	 * This field and the next three all equal userUpdateUserInfo, including the signature and area
	 * names.
	 */
	public static String updateInfoApi = "megrez.user.updateUserInfo";
	public static String updateUserInfo = "megrez.user.updateUserInfo";
	public static String updateSignature = "megrez.user.updateUserInfo";
	public static String UPDATE_USER_AREA = "megrez.user.updateUserInfo";
	/**
	 * Equal to areaFindByParentId.
	 */
	public static String GET_AREA_LIST = "megrez.area.findByParentId";
	/**
	 * FIND_BY_USERNAMES and findByUsernames differ only in case, and both equal
	 * userFindByUsernames.
	 */
	public static String FIND_BY_USERNAMES = "megrez.user.findByUsernames";
	public static String findByUsernames = "megrez.user.findByUsernames";
	/**
	 * Equal to userFindFuzzyUser.
	 */
	public static String searchUser = "megrez.user.findFuzzyUser";
	/**
	 * Equal to userMobileContactState.
	 */
	public static String CONTACT_LIST = "megrez.user.mobileContactState";
	/**
	 * Equal to userSettingSetting. No alias exists for userSettingFindSetting.
	 */
	public static String updatePrivacySetting = "megrez.userSetting.setting";
	/**
	 * This field and the next three equal appversionFindNew, helpFind, discoveryList and
	 * chatgroupAddMembers, in that order.
	 */
	public static String APP_VERSION = "megrez.appversion.findNew";
	public static String HELP_TIP_LIST = "megrez.help.find";
	public static String discoverLinkList = "megrez.discovery.list";
	public static String GROUP_ADD_MEMBERS = "megrez.chatgroup.addMembers";

	/**
	 * 组织、班级、接收人
	 */
	public static String GET_ORGS = "megrez.team.findMyTeamAndOrganizations";
	/**
	 * ORG_RECEIVERS and NOTICE_RECEIVERS repeat GET_ORGS, which equals
	 * teamFindMyTeamAndOrganizations.
	 */
	public static String ORG_RECEIVERS = "megrez.team.findMyTeamAndOrganizations";
	public static String NOTICE_RECEIVERS = "megrez.team.findMyTeamAndOrganizations";
	/**
	 * The five fields from ORGS_DATA through teamOrganizations all equal
	 * teamFindNextLevelOrganizationAndUsers.
	 */
	public static String ORGS_DATA = "megrez.team.findNextLevelOrganizationAndUsers";
	public static String GET_ORG_RECEIVERS = "megrez.team.findNextLevelOrganizationAndUsers";
	public static String NOTICE_RECEIVER_DATA = "megrez.team.findNextLevelOrganizationAndUsers";
	public static String TEAM_DETAIL = "megrez.team.findNextLevelOrganizationAndUsers";
	public static String teamOrganizations = "megrez.team.findNextLevelOrganizationAndUsers";
	/**
	 * GET_ORG_USERS, searchOrgaUser and ORG_RECEIVER_SEARCH all equal teamFindOrganizationUsers.
	 */
	public static String GET_ORG_USERS = "megrez.team.findOrganizationUsers";
	public static String searchOrgaUser = "megrez.team.findOrganizationUsers";
	public static String ORG_RECEIVER_SEARCH = "megrez.team.findOrganizationUsers";
	/**
	 * MY_TEAMS, studyGroupList and STUDY_TEAM_RECEIVERS all equal teamFindMyTeams.
	 */
	public static String MY_TEAMS = "megrez.team.findMyTeams";
	public static String studyGroupList = "megrez.team.findMyTeams";
	public static String STUDY_TEAM_RECEIVERS = "megrez.team.findMyTeams";
	/**
	 * Equal to teamFindTeamUsers.
	 */
	public static String studyGroupDetail = "megrez.team.findTeamUsers";
	/**
	 * Equal to teamFindReceiverForSendNotice.
	 */
	public static String RECEIVER_USERS = "megrez.team.findReceiverForSendNotice";
	/**
	 * departmentList and roleUserList both equal teamFindAllTeacherUnderOrg.
	 */
	public static String departmentList = "megrez.team.findAllTeacherUnderOrg";
	public static String roleUserList = "megrez.team.findAllTeacherUnderOrg";
	/**
	 * These two fields sit with the team aliases but hold user-module strings, equal to
	 * userTutorUsers and userTutorScope.
	 */
	public static String STUDENT_RECEIVERS = "megrez.user.tutorUsers";
	public static String NOTICE_RECEIVER_FILTER = "megrez.user.tutorScope";

	/**
	 * 通知
	 */
	public static String NOTICE_LIST = "megrez.notice.findNoticeList";
	/**
	 * noticeList and searchNotice repeat NOTICE_LIST, which equals noticeFindNoticeList.
	 */
	public static String noticeList = "megrez.notice.findNoticeList";
	public static String searchNotice = "megrez.notice.findNoticeList";
	/**
	 * Equal to noticeFindLatestUnreadNotice, not to noticeFindUnreadNoticeList.
	 */
	public static String UNREAD_NOTICE = "megrez.notice.findLatestUnreadNotice";
	/**
	 * Equal to noticeFindUnreadCount.
	 */
	public static String GET_UNREAD_NOTICE_COUNT = "megrez.notice.findUnreadCount";
	/**
	 * The upper- and camel-case pairs for sign and delete equal noticeSign and noticeDelete.
	 */
	public static String SIGN_NOTICE = "megrez.notice.sign";
	public static String signNotice = "megrez.notice.sign";
	public static String DELETE_NOTICE = "megrez.notice.delete";
	public static String deleteNotice = "megrez.notice.delete";
	/**
	 * Equal to noticeRead.
	 */
	public static String READ_NOTICE = "megrez.notice.read";
	/**
	 * noticeSignReadInfo and noticeSignReadMore both equal noticeSignReadUserList.
	 */
	public static String noticeSignReadInfo = "megrez.notice.signReadUserList";
	public static String noticeSignReadMore = "megrez.notice.signReadUserList";
	/**
	 * Equal to noticeSaveNotice; it holds a method string despite the Url suffix.
	 */
	public static String releaseNoticeUrl = "megrez.notice.saveNotice";

	/**
	 * 学习、视频、作业、讨论
	 */
	public static String STUDY_COURSE_INFO = "megrez.study.findStudyInfo";
	/**
	 * STUDY_COURSE_INFO above and this field equal studyFindStudyInfo and studyFindCourseList.
	 */
	public static String STUDY_COURSE_LIST = "megrez.study.findCourseList";
	/**
	 * Equal to studyFindSchoolRegisterInfo.
	 */
	public static String SCHOOL_REGISTER_INFO = "megrez.study.findSchoolRegisterInfo";
	/**
	 * These three names all equal userCourseInfo, a user-module string spelled courseinfo with a
	 * lower-case i.
	 */
	public static String COURSE_INFO = "megrez.user.courseinfo";
	public static String GET_COURSE_INFO_DETAIL = "megrez.user.courseinfo";
	public static String STUDY_COURSE_DETAIL = "megrez.user.courseinfo";
	/**
	 * Equal to videoPath.
	 */
	public static String STUDY_RESOURCE_DOWNLOAD_URLS = "megrez.video.path";
	/**
	 * PLAY_HISTORY_LIST and PLAY_HISTORY_CLEAR equal videoHistory and videoCleanRecord.
	 */
	public static String PLAY_HISTORY_LIST = "megrez.video.history";
	public static String PLAY_HISTORY_CLEAR = "megrez.video.cleanRecord";
	/**
	 * Four names equal videoAssessment. otsAssessment is a separate ots-module method with no
	 * alias.
	 */
	public static String ASSESSMENT_ID = "megrez.video.assessment";
	public static String GET_ASSESSMENT_ID = "megrez.video.assessment";
	public static String queryAssessment = "megrez.video.assessment";
	public static String COURSE_EXAM = "megrez.video.assessment";
	/**
	 * Four names equal videoRecord.
	 */
	public static String UPLOAD_WATCH_PROGRESS = "megrez.video.record";
	public static String UPLOAD_WATCH_SPOT = "megrez.video.record";
	public static String WATCH_RECORD_UPLOAD = "megrez.video.record";
	public static String uploadWatchRecord = "megrez.video.record";
	/**
	 * Start and update share studyCourseRecord, so one server method serves both.
	 */
	public static String START_STUDY_RECORD = "megrez.study.courseRecord";
	public static String UPDATE_STUDY_RECORD = "megrez.study.courseRecord";
	/**
	 * NON_DEGREE_TRAIN_IDS and HOMEWORK_TRAINS both equal studyUserProjectList.
	 */
	public static String NON_DEGREE_TRAIN_IDS = "megrez.study.userProjectList";
	public static String HOMEWORK_TRAINS = "megrez.study.userProjectList";
	/**
	 * Equal to studyCurrentUserProject.
	 */
	public static String NON_DEGREE_DATA = "megrez.study.currentUserProject";
	/**
	 * Equal to homeworkList, not to homeworkEdit.
	 */
	public static String HOMEWORK_DETAIL = "megrez.homework.list";
	/**
	 * Equal to homeworkEdit; it holds a method string despite the Url suffix.
	 */
	public static String homeworkDetailUrl = "megrez.homework.edit";
	/**
	 * Equal to homeworkSubmit.
	 */
	public static String SUBMIT_HOMEWORK = "megrez.homework.submit";
	/**
	 * Equal to userDiscussionDetail, a user-module string.
	 */
	public static String DISCUSSIONS = "megrez.user.discussionDetail";
	/**
	 * megrez.discussion.detail appears only here; the first block has no constant for it.
	 */
	public static String DISCUSSION_DETAIL = "megrez.discussion.detail";
	/**
	 * This field and the next three equal discussionInfoList, discussionSinglePosts,
	 * discussionAddPost and discussionAddReplayPost, in that order.
	 */
	public static String COMMENT_LIST = "megrez.discussion.infoList";
	public static String REPLY_DETAIL = "megrez.discussion.singlePosts";
	public static String SEND_COMMENT = "megrez.discussion.addPost";
	public static String SEND_REPLY = "megrez.discussion.addReplayPost";

	/**
	 * 考试、试卷
	 */
	public static String EXAMS_IN_COURSE = "megrez.exam.list";
	/**
	 * EXAM_LIST repeats EXAMS_IN_COURSE and examList, all in the exam module. examListApi on the
	 * next line holds the ots-module otsExamList instead.
	 */
	public static String EXAM_LIST = "megrez.exam.list";
	public static String examListApi = "megrez.ots.examList";
	/**
	 * megrez.exam.query appears only here.
	 */
	public static String examQueryApi = "megrez.exam.query";
	/**
	 * TEST_PAPER is the ots-module paper, equal to otsPaper. WORK_PAPER and loadPaper are the
	 * exam-module paper, equal to examPaper.
	 */
	public static String TEST_PAPER = "megrez.ots.paper";
	public static String WORK_PAPER = "megrez.exam.paper";
	public static String loadPaper = "megrez.exam.paper";
	/**
	 * SUBMIT_EXAM_WORK equals otsSubmit, while SUBMIT_WORK and submitPaperAnswer equal examSubmit,
	 * so the field names do not follow the module.
	 */
	public static String SUBMIT_EXAM_WORK = "megrez.ots.submit";
	public static String SUBMIT_WORK = "megrez.exam.submit";
	public static String submitPaperAnswer = "megrez.exam.submit";
	/**
	 * SUBSCRIBE_EXAM and CANCEL_SUBSCRIBE_EXAM equal examArrangeAdd and examArrangeCancel.
	 */
	public static String SUBSCRIBE_EXAM = "megrez.exam.arrangeAdd";
	public static String CANCEL_SUBSCRIBE_EXAM = "megrez.exam.arrangeCancel";

	/**
	 * 论文
	 */
	public static String THESIS_ENTRANCE = "megrez.thesis.entrance";
	/**
	 * These thesis-module strings, like THESIS_ENTRANCE above, have no counterparts in the first
	 * block.
	 */
	public static String THESIS_WITHDRAW_APPLICATION = "megrez.thesis.withdrawApplication";
	public static String THESIS_COMMIT_APPLICATION = "megrez.thesis.commitApplication";
	public static String THESIS_PAPER_LIST = "megrez.thesis.paperList";
	public static String THESIS_MODIFY_PAPER_LIST = "megrez.thesis.modifyPaperList";

	/**
	 * The only int field. It starts at 1 and, like the strings, is a non-final static.
	 */
	public static int apiSequence = 1;
}
