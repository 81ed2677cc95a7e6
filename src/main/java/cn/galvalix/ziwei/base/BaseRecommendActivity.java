package cn.galvalix.ziwei.base;

/**
 * Base of the report and article reading pages; they share the BaseActivity behaviour.
 */
public class BaseRecommendActivity extends BaseActivity {
}
