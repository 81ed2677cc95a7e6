package cn.galvalix.ziwei.bean;

//请求头共有类
public class HeadReq {
/**
 响应码
 */
 public String  resultCode;
}
