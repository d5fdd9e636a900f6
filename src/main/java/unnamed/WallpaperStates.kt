package unnamed

/**
 * 壁纸状态常量
 */
object WallpaperStates {
    /**
     * 初始状态
     */
    const val STATE_INIT = 1
    
    /**
     * 活跃状态
     */
    const val STATE_ACTIVE = 2
    
    /**
     * 已停止状态
     */
    const val STATE_STOPPED = 3
    
    /**
     * 销毁状态
     */
    const val STATE_DESTROYED = 4
}
