package cn.zenbedex.android.device.collect;

class ReportTask implements Runnable {

    final DeviceQueries deviceQueries;

    ReportTask(DeviceQueries queries) {
        this.deviceQueries = queries;
    }

    @Override public void run() {
        // Reads the reporter field when run, not when queued, so it sees later reassignment.
        deviceQueries.reporter.report(ReportHub.getInstance());
    }
}
