/*
 * One recognition result returned by the native engine, holding plate text, scores, vertex
 * coordinates, rotation data and type.
 */
package com.baidu.vis.platenumber;

/**
 * 车牌识别结果
 */
public class PlaterecogResponse {
    // 车牌号
    public String plateNumber;

    // 分数
    public float probability;

    public float intConfidence;

    // 顶点坐标
    public float[] coords;

    public int rotateId;

    public float rotateScore;

    public float qcScore;

    // 类别
    public int type;
}
