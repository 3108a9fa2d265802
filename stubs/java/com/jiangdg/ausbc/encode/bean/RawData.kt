// Stand-in for the USB-camera library's RawData (com.jiangdg.ausbc.encode.bean), which no registry
// serves: one raw frame or audio chunk waiting for the encoder.
package com.jiangdg.ausbc.encode.bean

class RawData(val data: ByteArray)
