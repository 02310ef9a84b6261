package cn.zenbedex.android.device.collect;

final class SettingsDataTask implements Collector.Task {

	/**
	 * This class holds no state, so one shared instance serves all calls.
	 */
	private static SettingsDataTask INSTANCE = new SettingsDataTask();

	static SettingsDataTask getInstance() {
		return INSTANCE;
	}

	@Override
	public Object call() {
		return DeviceQueries.getSettingsData();
	}
}
