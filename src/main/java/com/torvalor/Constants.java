package com.torvalor;

public final class Constants {
}
