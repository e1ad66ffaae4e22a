package com.torvalor;

public interface Source {

    public String getName();
    
    public IntValue getModel();
    
}
