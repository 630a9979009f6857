package com.jalratra.utility.magnify;

import com.jalratra.utility.screen.ScreenManager;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.Kernel32;
import com.sun.jna.platform.win32.User32;
import com.sun.jna.platform.win32.User32Util;
import com.sun.jna.platform.win32.Win32VK;
import com.sun.jna.platform.win32.WinDef.HINSTANCE;
import com.sun.jna.platform.win32.WinDef.HWND;
import com.sun.jna.platform.win32.WinDef.LPARAM;
import com.sun.jna.platform.win32.WinDef.LRESULT;
import com.sun.jna.platform.win32.WinDef.POINT;
import com.sun.jna.platform.win32.WinDef.RECT;
import com.sun.jna.platform.win32.WinDef.WPARAM;
import com.sun.jna.platform.win32.WinUser;
import com.sun.jna.platform.win32.WinUser.WindowProc;

import java.awt.Rectangle;

/**
 * Singleton that shows a magnified copy of one monitor. MagnificationThread owns the host and
 * magnifier windows and the message loop. UpdateMagWindow keeps the magnified area following the
 * cursor.
 */
public class MagnificationManager {
	
	// 싱글톤
	private static MagnificationManager manager = new MagnificationManager();
	public static MagnificationManager getManager() {
		return manager;
	}
	// 싱글톤 - end
	
	/**
	 * 생성자는 외부에서 호출할수 없다.
	 */
	private MagnificationManager() {
		
	}
	
	private float rate = 2f;
	/**
	 * 배율을 지정합니다. (처음에 생성하면 기본적으로 2배율입니다.)
	 * 1~5배율만 지정할수 있습니다.
	 * @param rate
	 */
	public void setRate(float rate) {
		// A rate outside 1 to 5 is ignored silently: the rate stays as it was and setZoom is not
		// called.
		if(rate < 1f) return;
		if(rate > 5f) return;
		this.rate = rate;
		// This applies to mag at once. Before start() has created the window, mag is still null.
		setZoom();
	}
	
	/**
	 * 현재 확대,축소 배율을 반환합니다.
	 */
	public float getRate() {
		return rate;
	}
	
	public void increateRate() {
		// Steps of 0.5. At 5 this has no effect, because 5.5 is rejected by setRate.
		setRate(getRate() + 0.5f);
	}
	
	public void decreaseRate() {
		setRate(getRate() - 0.5f);
	}
	
	/**
	 * 실제로 MagWindow에 확대/축소 비율을 적용하는 함수이다.
	 */
	private void setZoom() {
		Magnification.tagMAGTRANSFORM.ByReference matrix = new Magnification.tagMAGTRANSFORM.ByReference();
		// A 3x3 matrix in row order. v[0] and v[4] scale x and y, and v[8] stays 1.
		matrix.v[0] = rate;
		matrix.v[4] = rate;
		matrix.v[8] = 1.0f;
		Magnification.INSTANCE.MagSetWindowTransform(mag, matrix);
	}
	
	/**
	 * 확대/축소 기능을 일시 정지한다.
	 */
	public void pause() {
		// Only the cursor-following thread stops. The magnifier window stays up, showing the last
		// area.
		if(task != null) {
			task.kill();
			task = null;
		}
	}
	/**
	 * 확대/축소 기능을 다시 개시한다.
	 * (pause()로 일시정지 하지 않았다면 아무 일도 일어나지 않는다.)
	 */
	public void resume() {
		if(task == null) {
			task = new UpdateMagWindow();
			task.start();
		}
	}
	
	private HWND host; // 기본 윈도우
	private HWND mag; // 확대 배율이 적용된 윈도우
	private HWND HWND_TOPMOST = new HWND(Pointer.createConstant(-1));
	private Rectangle monitor;
	private UpdateMagWindow task;
	private MagnificationThread thread;
	
	/**
	 * 현재 마우스가 올라가있는 모니터 정보를 가져옵니다.
	 * 윈도우가 다중 모니터일 경우에는 각각 모니터 지정 가능
	 */
	public void setMonitor() {
		monitor = ScreenManager.getManager().getCurrentMonitorRect();
	}
	
	/**
	 * 생성될 윈도우의 좌표를 반환받는다.
	 */
	public int getWindowX() {
		// These offsets pair with the size: x - 7 and width + 14 extend the window 7 px past each
		// side of the monitor.
		return monitor.x - 7;
	}
	
	public int getWindowY() {
		return monitor.y - 22;
	}
	
	public int getWindowWidth() {
		return monitor.width + 14;
	}
	
	public int getWindowHeight() {
		return monitor.height + 30;
	}
	
	/**
	 * 확대/축소 기능을 켠다. (쓰레드 구동)
	 * 
	 */
	public void start() {
		// Does nothing while a thread exists. After pause() the thread still exists, so use
		// resume() there.
		if(thread == null && task == null) {
			thread = new MagnificationThread();
			thread.start();
		}
	}
	
	/**
	 * 확대/축소 기능을 끕니다.
	 */
	public void stop() {
		// thread.kill() also stops the update task and destroys the host window.
		if(thread != null) {
			thread.kill();
			thread = null;
		}
	}
	 
	/**
	 * 실제로 확대/축소 기능을 구동하는 쓰레드.
	 * 내부에 UpdateMagWindow 쓰레드를 포함하고 있어서 밖에서 따로 쓰레드 생성하지 않아도 됩니다.
	 *
	 */
    private class MagnificationThread extends Thread {
        public static final String hostClassName = "#32770";
        public static final String magClassName = "magnifier";
        
        private volatile boolean flag = true;

        public MagnificationThread() {
        	setDaemon(true);
        }
        
        public void initialize() {
        	setMonitor();
        	// On failure flag is cleared, so run() starts neither the update task nor the message loop.
        	if(!Magnification.INSTANCE.MagInitialize()) {
        		System.err.println("[main] 확대 API를 사용할 수 없습니다");
        		flag = false;
        		return;
        	}
        	HINSTANCE hInstance = Kernel32.INSTANCE.GetModuleHandle(null);
        	host = User32Util.createWindowEx(
        			524328, // WS_EX_LAYERED | WS_EX_TRANSPARENT | WS_EX_TOPMOST
        			hostClassName,
        			"화면확대",
        			0,
        			getWindowX(),
        			getWindowY(),
        			getWindowWidth(),
        			getWindowHeight(),
        			null,
        			null,
        			hInstance,
        			null
        			);
        	// Alpha 255 makes the layered window fully opaque. A layered window is not drawn until
        	// its attributes are set.
        	User32.INSTANCE.SetLayeredWindowAttributes(host, 0, (byte) 255, WinUser.LWA_ALPHA);
        	// A child of host at 0,0 with the same size, so it fills the host window.
        	mag = User32Util.createWindowEx(
        			0,
        			magClassName,
        			"MagnifierWindow",
        			1342177281, // WS_CHILD | MS_SHOWMAGNIFIEDCURSOR | WS_VISIBLE
        			0,
        			0,
        			getWindowWidth(),
        			getWindowHeight(),
        			host,
        			null,
        			hInstance,
        			null
        			);
        	
        	User32Extra.INSTANCE.SetWindowLongPtr(host, WinUser.GWL_WNDPROC, listener);
        	// Runs after mag exists, so the current rate takes effect on the new window.
        	setZoom();
        	
        	User32.INSTANCE.ShowWindow(host, WinUser.SW_SHOWDEFAULT);
        	User32.INSTANCE.UpdateWindow(host);
        	
        	User32.INSTANCE.SetWindowPos(host,
        			HWND_TOPMOST,
        			getWindowX(),
        			getWindowY(),
        			getWindowWidth(),
        			getWindowHeight(),
        			WinUser.SWP_NOZORDER | WinUser.SWP_NOACTIVATE | WinUser.SWP_SHOWWINDOW);
        	
        }

        public void run() {
        	this.initialize();
        	if(!flag) return;
        	// Created here, so start() alone launches both threads.
        	task = new UpdateMagWindow();
        	task.start();
        	
            WinUser.MSG msg = new WinUser.MSG();
            while (flag) {
                // 0 : PM_NOREMOVE, so GetMessage takes the peeked message. WM_QUIT makes it return 0.
                if(User32.INSTANCE.PeekMessage(msg, null, 0, 0, 0)) {
                    if(User32.INSTANCE.GetMessage(msg, null, 0, 0) == 0) MagnificationManager.this.stop();
                    User32.INSTANCE.TranslateMessage(msg);
                    User32.INSTANCE.DispatchMessage(msg);
                }
                try {
                    // Polls the queue roughly 60 times a second.
                    sleep(16);
                } catch (InterruptedException ignored) {}
            }
        }
        
        /**
         * 쓰레드 강제 종료
         */
        public void kill() {
        	if(task != null) {
        		task.kill();
        		task = null;
        	}
        	this.flag = false;
        	try {
        		// Failures while destroying the window are ignored, so shutdown always continues.
        		User32Util.destroyWindow(host);
        	} catch(Exception e) {
        		
        	}
        	this.interrupt();
        	// Runs after the windows are gone, so the magnifier window does not outlive the API.
        	Magnification.INSTANCE.MagUninitialize();
        }
        
    }
    
    /**
     * 확대된 윈도우에 마우스 커서가 포함되도록 윈도우의 위치를 갱신시킨다.
     *
     */
    private class UpdateMagWindow extends Thread {
    	
    	private volatile boolean flag = true;
    	private int fps = 60;
    	
    	public UpdateMagWindow() {
    		setDaemon(true);
    	}

		@Override
		public void run() {
			while(flag) {
				// Recomputed every frame. 1000 / 60 = 16 ms between updates.
				RECT source = getAreaRECT();
				
				Magnification.INSTANCE.MagSetWindowSource(mag, source);
				try {
					Thread.sleep(1000 / fps);
				} catch (Exception e) {}
			}
		}
		
		public void kill() {
			this.flag = false;
		}
		
		/**
		 * 현재 마우스의 위치를 기준으로 화면 비율에 맞게 중앙에 위치시킨다.
		 */
		public RECT getCenterRECT() {
			POINT cursor = getCursor();
			
			// The source area is the monitor divided by the rate. For example, 1920x1080 at rate 2
			// gives 960x540.
			int width = (int) (monitor.width / rate);
			int height = (int) (monitor.height / rate);
			
			RECT source = new RECT();
			source.left = cursor.x - width / 2;
			source.top = cursor.y - height / 2;
			// Clamps keep the area inside the monitor. The left and top edges are checked first,
			// then the right and bottom.
			if(source.left < monitor.x) source.left = monitor.x;
			if(source.left > monitor.x + monitor.width - width) source.left = monitor.x + monitor.width - width;
			
			source.right = source.left + width;
			if(source.top < monitor.y) source.top = monitor.y;
			if(source.top > monitor.y + monitor.height - height) source.top = monitor.y + monitor.height - height;
			
			source.bottom = source.top + height;
			
			return source;
		}
		
		private RECT last = new RECT(); // 이전에 화면에 표시된 위치정보를 저장해 뒀다가 화면을 또 계산할때 사용
		
		/**
		 * 화면바깥의 글을 확인하고 싶을 때는 가운데에 고정하는 것보다
		 * 현재 마우스 커서를 기준으로 하고, 마우스 커서위치가 윈도우 양측
		 * 일정 비율 이상 다가갔을 경우 여백을 확보하면서 자연스럽게 이동한다.
		 */
		public RECT getAreaRECT() {
			POINT cursor = getCursor();
			
			// An all-zero rectangle means no area exists yet. Later areas always have a positive
			// width, so they are never all zero.
			if(last.left == 0 && last.right == 0 && last.top == 0 && last.bottom == 0) {
				last = getCenterRECT();
				return last;
			}
			
			int width = (int) (monitor.width / rate);
			int height = (int) (monitor.height / rate);
			
			// The horizontal padding is also used vertically. For example, width 960 gives 120 px.
			int srcPadding = width / 8;
			
			// While the rate is unchanged and the cursor stays inside the padded inner box, the view
			// does not move.
			if(last.right - last.left == width && last.bottom - last.top == height
			&& cursor.x >= last.left + srcPadding
			&& cursor.x <= last.right - srcPadding
			&& cursor.y >= last.top + srcPadding
			&& cursor.y <= last.bottom - srcPadding) return last;
			
			// Shifts only far enough to keep the cursor srcPadding away from the edge it crossed.
			if(cursor.x < last.left + srcPadding) {
				last.left = cursor.x - srcPadding;
			} else if(cursor.x > last.right - srcPadding) {
				last.left = cursor.x + srcPadding - width;
			}
			if(last.left < monitor.x) last.left = monitor.x;
			else if(last.left > monitor.x + monitor.width - width) last.left = monitor.x + monitor.width - width;
			
			last.right = last.left + width;
			
			if(cursor.y < last.top + srcPadding) {
				last.top = cursor.y - srcPadding;
			} if(cursor.y > last.bottom - srcPadding) {
				last.top = cursor.y + srcPadding - height;
			}
			if(last.top < monitor.y) last.top = monitor.y;
			if(last.top > monitor.y + monitor.height - height) last.top = monitor.y + monitor.height - height;
			
			last.bottom = last.top + height;
			
			return last;
		}
    }
    
    /**
     * User32에서 마우스의 실시간 좌표를 반환받도록 사용하는 함수이다.
     */
    public POINT getCursor() {
    	POINT cursor = new POINT();
    	// Screen coordinates, which match the monitor rectangle's coordinates.
    	User32.INSTANCE.GetCursorPos(cursor);
    	return cursor;
    }

    /**
     * The field keeps a strong reference to the callback for as long as the manager lives, while
     * host uses it as its window procedure.
     */
    private WindowProc listener = new WindowProc() {
        @Override
        public LRESULT callback(HWND hwnd, int uMsg, WPARAM wParam, LPARAM lParam) {
            switch (uMsg) {
            	// WM_DESTROY and the Escape key both post WM_QUIT. Other keys fall through to
            	// default handling.
            	case WinUser.WM_DESTROY:
            		User32.INSTANCE.PostQuitMessage(0);
            		return new LRESULT(0);
            	case WinUser.WM_KEYDOWN:
            		if(wParam.intValue() == Win32VK.VK_ESCAPE.code) {
            			User32.INSTANCE.PostQuitMessage(0);
            			return new LRESULT(0);
            		}
            	
            }
            // ShowCursor(false) lowers the cursor display counter on every message that reaches
            // here.
            User32Extra.INSTANCE.ShowCursor(false);
            return User32.INSTANCE.DefWindowProc(hwnd, uMsg, wParam, lParam);
        }
    };


}
