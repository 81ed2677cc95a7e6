/*
 * Event carrying one AIHRBean.ModuleAIDataList, a nested type distinct from the same-named one in
 * AIBigDataBean. The getter returns the stored reference.
 */
package cn.galvalix.ziwei.event;

import cn.galvalix.ziwei.bean.AIHRBean;

public class IntoHrInfoEvent {

    private AIHRBean.ModuleAIDataList moduleAIDataList;
    public IntoHrInfoEvent(AIHRBean.ModuleAIDataList moduleAIDataList) {
        this.moduleAIDataList=moduleAIDataList;
    }

    public AIHRBean.ModuleAIDataList getModuleAIDataList() {
        return moduleAIDataList;
    }

    public void setModuleAIDataList(AIHRBean.ModuleAIDataList moduleAIDataList) {
        this.moduleAIDataList = moduleAIDataList;
    }
}
