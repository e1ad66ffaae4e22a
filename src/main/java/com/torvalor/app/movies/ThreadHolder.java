package com.torvalor.app.movies;

class ThreadHolder
{

    ThreadHolder(Thread t)
    {
        thread = t;
    }

    synchronized Thread getThread()
    {
        return thread;
    }

    synchronized void clearThread()
    {
        thread = null;
    }

    private Thread thread;
}
