package com.bratato.slotmachine;

public final class R {
	public static final class attr {}
	public static final class drawable {
		public static final int ic_launcher = 2130837504;
		public static final int icon = 2130837505;
	}
	public static final class layout {
		public static final int main = 2130903040;
	}
	public static final class string {
		public static final int about = 2130968577;
		public static final int activateAPP = 2130968581;
		public static final int app_name = 2130968576;
		public static final int help = 2130968580;
		public static final int hintPwd = 2130968582;
		public static final int moreMovies = 2130968579;
		public static final int playing = 2130968578;
	}
}
