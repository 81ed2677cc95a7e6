package cn.galvalix.ziwei.mipu;

/**
 * The life chart (ming pu) the home modules open: the power curves of MiPuActivity, over all the
 * decades of a life and the years of the chosen one.
 */
public class MiPuLifeActivity extends MiPuActivity {
}
