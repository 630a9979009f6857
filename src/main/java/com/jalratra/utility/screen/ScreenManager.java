package com.jalratra.utility.screen;

import java.awt.MouseInfo;
import java.awt.Rectangle;

/**
 * 모니터 정보를 AWT로 가져옵니다.
 */
public class ScreenManager {
	
	// 싱글톤
	private static ScreenManager manager = new ScreenManager();
	public static ScreenManager getManager() {
		return manager;
	}
	// 싱글톤 - end
	
	/**
	 * 생성자는 외부에서 호출할수 없다.
	 */
	private ScreenManager() {
		
	}
	
	/**
	 * 현재 마우스가 올라가있는 모니터의 영역을 반환합니다.
	 */
	public Rectangle getCurrentMonitorRect() {
		return MouseInfo.getPointerInfo().getDevice().getDefaultConfiguration().getBounds();
	}
}
