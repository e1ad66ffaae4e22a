package com.torvalor.app.movies;

import javax.swing.SwingUtilities;

final class FactoryTask implements Runnable {

    final Factory factory;

    private final Runnable onDone;

    FactoryTask(Factory factory, Runnable onDone) {
        this.factory = factory;
        this.onDone = onDone;
    }

    public void run() {

        try {
            Factory.setResult(factory, factory.build());
        } finally {
            Factory.getProgress(factory).close();
        }

        SwingUtilities.invokeLater(onDone);

    }

}
