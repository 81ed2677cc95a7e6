/*
 * Event carrying one AIBigDataBean.ModuleAIDataList set at construction. The getter returns that
 * same reference, so receivers see any later changes made to it.
 */
package cn.galvalix.ziwei.event;

import cn.galvalix.ziwei.bean.AIBigDataBean;

public class IntoAlBigDataInfoEvent {

    private AIBigDataBean.ModuleAIDataList moduleAIDataList;
    public IntoAlBigDataInfoEvent(AIBigDataBean.ModuleAIDataList moduleAIDataList) {
        this.moduleAIDataList=moduleAIDataList;
    }

    public AIBigDataBean.ModuleAIDataList getModuleAIDataList() {
        return moduleAIDataList;
    }

    public void setModuleAIDataList(AIBigDataBean.ModuleAIDataList moduleAIDataList) {
        this.moduleAIDataList = moduleAIDataList;
    }
}
