/* Stand-in for the crash reporter's native library (libNativeRQD.so) that MainActivity and SDKApi load:
   it holds no code, so that System.loadLibrary("NativeRQD") succeeds off the device. */
