package net.ralrivel.project.megrez.function.datumbase;

/**
 * 本地文件item点击回调接口
 */
public interface ItemClickCallback {

	/**
	 * 列表项点击回调
	 * @param index 点击的位置
	 */
	void onItemClick(int index);
}
