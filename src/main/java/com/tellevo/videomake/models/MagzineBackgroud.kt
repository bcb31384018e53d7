/*
 * Describes a magazine background whose inner image sits inside fractional edge margins. It maps
 * those margins from a 702 by 1212 reference area onto a frame of a given width.
 */
package com.tellevo.videomake.models

import android.graphics.Point
import android.util.Size
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MagzineBackgroud(@SerializedName(value = "backgroud_id", alternate = ["background_id"]) var backgroud_id: String //背景ID
    , var vip: Int? = 0 //是否是VIP专属
    , var bgUrl: String? = null //背景图
    , var bgWidth: Int = 702 //背景宽度 背景比例为702:1212
    , var bgHeight: Int = 1212 //背景高度
    , var topEdge: Double //上边距
    , var leftEdge: Double //左边距
    , var bottomEdge: Double //下边距
    , var rightEdge: Double //右边距
    , var cornerRadius: Int //内层图圆角
    ) : Serializable {
    //根据边距计算内层图点位的位置
    fun getInnerImagePositionInfo(level: Int, flag: Int): Pair<Point, Size> {
        //内层图的位置
        val showPoint: Point
        //内层图的大小
        val showSize: Size

        // Level 0 means no scaling: the inner image takes the whole 702 by 1212 reference area,
        // and the edges are ignored.
        if (level == 0) {
            showPoint = Point(0, 0)
            showSize = Size(getGlobalWidth(), getGlobalHeight())
            return Pair(showPoint, showSize)
        }

        //展示比例:官方尺寸的总宽与实际外框尺寸的比例
        val displayRatio = getGlobalWidth().toFloat() / level
        //计算内层图外边的具体位置
        //展示点位
        val showPointX = getGlobalWidth() * leftEdge
        val showPointY = getGlobalHeight() * topEdge

        //展示大小
        val showSizeX = getGlobalWidth() * (1 - leftEdge - rightEdge)
        val showSizeY = getGlobalHeight() * (1 - topEdge - bottomEdge)

        //计算展示的位置
        val showPointCalX = (showPointX / displayRatio).toInt()
        // Edges are fractions of the reference size, divided by 702/level; e.g. level 351 gives
        // ratio 2, and leftEdge 0.1 gives 70.2/2 = 35.1, truncated to 35.
        val showPointCalY = (showPointY / displayRatio).toInt()

        //计算展示图像时的大小
        val showSizeCalX = (showSizeX / displayRatio).toInt()
        // Size uses what the opposite edges leave, e.g. 702*(1-0.1-0.1)=561.6, halved to 280.8 and
        // truncated to 280.
        val showSizeCalY = (showSizeY / displayRatio).toInt()

        showPoint = Point(showPointCalX, showPointCalY)
        showSize = Size(showSizeCalX, showSizeCalY)

        return Pair(showPoint, showSize)
    }

    /**
     * Fixed reference width from which all positions are scaled, matching the 702:1212 background
     * ratio.
     */
    fun getGlobalWidth():Int{
       return 702
    }
    fun getGlobalHeight():Int{
        return 1212
    }
}
