package com.torvalor.app.movies;

final class ShowMainWindowTask implements Runnable
{
    final Filmshelf shelf;
    
    ShowMainWindowTask(Filmshelf shelf)
    {
        this.shelf = shelf;
    }
    
    public void run() 
    { 
        shelf.mainWindow.show();
        Filmshelf.getLoader(shelf).finish();
        Filmshelf.getSplash(shelf).setVisible(false);
        Filmshelf.setSplash(shelf, null);
    }
}
