package cn.galvalix.ziwei.util;

/** The image loading helpers, under the name the chat screen imports. */
public class ImageLoad extends cn.galvalix.ziwei.network.ImageLoad {
}
