package cc.zensator.dalvenix.key.tld.ui.main.station;

import android.graphics.drawable.Drawable;

/**
 * 聚合渲染类
 */
public interface ClusterRender {
	
	/**
	 * 返回渲染背景的图片
	 * @param clusterNum
	 * @return
	 */
	Drawable getDrawAble(int clusterNum, int totalNum);

}
