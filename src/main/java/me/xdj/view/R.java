package me.xdj.view;

public final class R {
	public static final class attr {
		public static final int msv_contentView = 0x7f010188;
		public static final int msv_emptyView = 0x7f010185;
		public static final int msv_failView = 0x7f010187;
		public static final int msv_loadingView = 0x7f010186;
		public static final int msv_viewState = 0x7f010189;
	}
	public static final class id {
		public static final int content = 0x7f0e0064;
		public static final int empty = 0x7f0e0065;
		public static final int fail = 0x7f0e0066;
		public static final int loading = 0x7f0e0067;
	}
	public static final class string {
		public static final int app_name = 0x7f070037;
	}
	public static final class styleable {
		/**
		 * Offset of {@link me.xdj.view.R.attr#msv_contentView} in {@link #msv_SimpleMultiStateView}.
		 */
		public static final int msv_SimpleMultiStateView_msv_contentView = 3;
		/**
		 * Offset of {@link me.xdj.view.R.attr#msv_emptyView} in {@link #msv_SimpleMultiStateView}.
		 */
		public static final int msv_SimpleMultiStateView_msv_emptyView = 0;
		/**
		 * Offset of {@link me.xdj.view.R.attr#msv_failView} in {@link #msv_SimpleMultiStateView}.
		 */
		public static final int msv_SimpleMultiStateView_msv_failView = 2;
		/**
		 * Offset of {@link me.xdj.view.R.attr#msv_loadingView} in {@link #msv_SimpleMultiStateView}.
		 */
		public static final int msv_SimpleMultiStateView_msv_loadingView = 1;
		/**
		 * Offset of {@link me.xdj.view.R.attr#msv_viewState} in {@link #msv_SimpleMultiStateView}.
		 */
		public static final int msv_SimpleMultiStateView_msv_viewState = 4;
		/**
		 * Attributes that can be used with a SimpleMultiStateView.
		 *
		 * @see #msv_SimpleMultiStateView_msv_contentView
		 * @see #msv_SimpleMultiStateView_msv_emptyView
		 * @see #msv_SimpleMultiStateView_msv_failView
		 * @see #msv_SimpleMultiStateView_msv_loadingView
		 * @see #msv_SimpleMultiStateView_msv_viewState
		 */
		public static final int[] msv_SimpleMultiStateView = {
				0x7f010185, 0x7f010186,
				0x7f010187, 0x7f010188,
				0x7f010189
		};
	}
}
