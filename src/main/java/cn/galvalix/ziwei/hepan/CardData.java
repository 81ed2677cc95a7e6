/*
 * Holds a card's kind. The field initializer runs before the constructor body, so a new card
 * starts as CardType_Intrude, not Mate.
 */
package cn.galvalix.ziwei.hepan;

public class CardData {
    public static final int CardViewCount = 3;
    public enum CardType{
        CardType_Mine,//我们
        CardType_Mate,//伴侣
        CardType_Friend,//朋友
        CardType_BaoBao,//宝宝
        CardType_Intrude,//第三者
    }

    public CardData()
    {
        _CardType = CardType.CardType_Intrude;
    }

    public CardType  _CardType = CardType.CardType_Mate;
}
