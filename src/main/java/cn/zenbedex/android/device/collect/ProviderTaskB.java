package cn.zenbedex.android.device.collect;

final class ProviderTaskB implements Collector.Task {


	/**
	 * This class holds no state, so one shared instance serves all calls.
	 */
	private static ProviderTaskB INSTANCE = new ProviderTaskB();

	static ProviderTaskB getInstance() {
		return INSTANCE;
	}

	@Override
	public Object call() {
		return DeviceQueries.getBasicUsage();
	}

}
