package unnamed

import android.graphics.Canvas
import com.ling.dong.wallpaper.service.LingDongWallpaperService

/**
 * 壁纸效果接口
 */
interface WallpaperEffect {
    /**
     * 获取效果ID
     */
    fun getId(): Int

    /**
     * 获取效果名称
     */
    fun getName(): String

    /**
     * 获取效果描述
     */
    fun getDescription(): String

    /**
     * 初始化效果
     * @param engine 壁纸引擎
     */
    fun attach(engine: LingDongWallpaperService.WallpaperEngine)

    /**
     * 绘制效果
     * @param canvas 画布
     */
    fun draw(canvas: Canvas, currentOffset: Float): Boolean

    /**
     * 重置效果
     */
    fun reset()

    /**
     * 销毁效果资源
     */
    fun destroy()

    /**
     * 判断是否应该显示此效果
     * @param currentOffset 当前偏移
     */
    fun isVisible(currentOffset: Float): Boolean
}
