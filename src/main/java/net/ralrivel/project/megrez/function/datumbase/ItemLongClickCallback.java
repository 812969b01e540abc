package net.ralrivel.project.megrez.function.datumbase;

/**
 * 本地文件item长按回调接口
 */
public interface ItemLongClickCallback {

	/**
	 * 列表项长按回调
	 * @param index 长按的位置
	 */
	void onItemLongClick(int index);
}
