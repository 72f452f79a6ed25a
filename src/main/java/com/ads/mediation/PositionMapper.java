package com.ads.mediation;

public interface PositionMapper<T> extends ItemMapper<T> {
    int mapPosition(int i);
}
