// The ziwei chart functions the app calls on its chart pages (iztro) and the session store.
function getAgeIndex() { return ""; }
function getAgeIndex2() { return ""; }
function getDaYunMingPanSection() { return ""; }
function getDaYunMingPanSectionXingYao() { return ""; }
function getDaYunagePeriod() { return ""; }
function getEnergy() { return ""; }
function getFeiXingMingPanSection2() { return ""; }
function getFeiXingMingPanSection3() { return ""; }
function getFeiXingPanSectionStars() { return ""; }
function getGongWeiSiHuaDeatil() { return ""; }
function getLiuNianAgePeriod() { return ""; }
function getLiuNianMingPanSection() { return ""; }
function getLiuNianMingPanSectionXingYao() { return ""; }
function getSiHuaPanSectionStars() { return ""; }
function getUserInfo() { return ""; }
function saveSession() { return ""; }
function saveUserBasicInfo() { return ""; }
