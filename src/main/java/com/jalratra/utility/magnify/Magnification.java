package com.jalratra.utility.magnify;

import com.sun.jna.Native;
import com.sun.jna.Structure;
import com.sun.jna.platform.win32.WinDef;
import com.sun.jna.win32.StdCallLibrary;
import com.sun.jna.win32.W32APIOptions;

/**
 * Windows magnification.dll 의 JNA 바인딩.
 * MagnificationManager 가 호출하는 함수만 선언한다.
 */
interface Magnification extends StdCallLibrary {

    Magnification INSTANCE = Native.loadLibrary("magnification", Magnification.class, W32APIOptions.UNICODE_OPTIONS);

    boolean MagInitialize();
    boolean MagUninitialize();
    boolean MagSetWindowTransform(WinDef.HWND hwnd, tagMAGTRANSFORM.ByReference pTransform);

    /**
     * The RECT is passed by value in Win32; on 64-bit Windows such a struct travels by reference.
     */
    boolean MagSetWindowSource(WinDef.HWND hwnd, WinDef.RECT rect);

    /**
     * 3x3 변환 행렬 (행 순서).
     */
    @Structure.FieldOrder({"v"})
    class tagMAGTRANSFORM extends Structure {
        public float[] v = new float[9];

        public static class ByReference extends tagMAGTRANSFORM implements Structure.ByReference {
        }
    }
}
