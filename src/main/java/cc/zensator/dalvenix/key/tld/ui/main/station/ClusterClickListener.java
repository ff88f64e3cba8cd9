package cc.zensator.dalvenix.key.tld.ui.main.station;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * 点击marker点的某个区域，触发该点击事件。
 */
public interface ClusterClickListener {
	
	/**
	 * 点击事件
	 * @param marker 聚合
	 * @param clusterItems 被聚合的Marker对应的poi点
	 */
	public void onClick(Marker marker, List<RegionItem> clusterItems);

}
