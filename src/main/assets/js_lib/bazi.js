// The bazi functions the app calls on its chart pages (lunar-javascript): BaZi.*, WeiGong.*, pillars.
