/*
 * Formats durations given in seconds as clock-style or Chinese text, and builds a five-digit
 * random string.
 */
package com.gardelia.canpointbrandpatriarch.util

/**
 * 根据传入的 long 类型的秒 转换为 00:00:00 格式计时图的时间字符串
 */
fun Long.toTime(): String {
    return when {
        this < 60 -> {
            String.format("00:%02d", this % 60)
        }
        this < 3600 -> {
            // Example: 125 gives "02:05"; 3725 reaches the else branch and gives "01:02:05".
            String.format("%02d:%02d", this / 60, this % 60)
        }
        else -> {
            String.format("%02d:%02d:%02d", this / 3600, this % 3600 / 60, this % 60)
        }
    }
}

/**
 * 根据传入的 long 类型的秒 转换为中文时长字符串
 */
fun Long.lampToTime(): String {
    return when {
        this < 60 -> {
            String.format("%02d秒", this % 60)
        }
        this < 3600 -> {
            String.format("%02d分钟%02d秒", this / 60, this % 60)
        }
        else -> {
            // Seconds are dropped from one hour upward: 3725 gives "01小时:02分钟".
            String.format("%02d小时:%02d分钟", this / 3600, this % 3600 / 60)
        }
    }
}

/**
 * 生成 5 位随机数字字符串
 */
fun getChannel(): String {
    var channel = ""
    for (i in 0..4) {
        // Each pass appends one digit from 0 to 9, so leading zeros are kept, for example "04719".
        channel += (Math.random() * 10).toInt()
    }
    return channel
}
