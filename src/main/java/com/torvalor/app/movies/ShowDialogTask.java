package com.torvalor.app.movies;

final class ShowDialogTask implements Runnable {

    final Filmshelf shelf;

    ShowDialogTask(Filmshelf shelf) {
        this.shelf = shelf;
    }

    public void run() {
        Filmshelf.getWindow(shelf).show();
    }

}
