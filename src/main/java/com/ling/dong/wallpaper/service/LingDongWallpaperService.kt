/*
 * A live wallpaper service whose engine adds nothing to the platform's default engine.
 */
package com.ling.dong.wallpaper.service

import android.service.wallpaper.WallpaperService

class LingDongWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = WallpaperEngine()

    inner class WallpaperEngine : Engine()
}
