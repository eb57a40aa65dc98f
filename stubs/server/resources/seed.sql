-- Seed data of the PacsServer stand-in (see schema.sql). Dates are relative to CURRENT_DATE, so the app's default
-- search range (today-7 .. today) finds 36 of institution 1's 40 cases; cases 37-40 are older.

INSERT INTO institution VALUES
 (1, '示例市第一人民医院', '127.0.0.1', 'pacs', 'pacs123', 'ipacs_h1'),
 (2, '示例县中医院', '127.0.0.1', 'pacs2', 'zy2024', 'ipacs_h2');

INSERT INTO users VALUES
 (1001, 1, 'doctor', '123456', '1', '张明', '示例市第一人民医院'),
 (1002, 1, 'auditor', 'audit88', '2', '李华', '示例市第一人民医院'),
 (2001, 2, 'wang', 'wang2024', '1', '王强', '示例县中医院');

INSERT INTO checktype VALUES (1, 'CT'), (2, 'MR'), (3, 'X');
INSERT INTO checkpart VALUES
 (101, 1, '头颅'), (102, 1, '胸部'), (103, 1, '腹部'), (104, 1, '腰椎'),
 (201, 2, '头颅'), (202, 2, '腰椎'), (203, 2, '膝关节'),
 (301, 3, '胸部'), (302, 3, '膝关节');

-- TIDs come out 1..15 in this order
INSERT INTO template (ICID, CMBMC, CJCFF, CYXBX, CYXJG) VALUES
 (101, '头颅CT平扫-正常', 'CT平扫', '脑实质密度均匀，灰白质分界清楚，脑室系统大小形态正常，中线结构居中。', '头颅CT平扫未见明显异常。'),
 (101, '头颅CT-腔隙性脑梗死', 'CT平扫', '双侧基底节区见多发斑点状低密度影，边界清楚，中线结构居中。', '双侧基底节区腔隙性脑梗死。'),
 (102, '胸部CT-正常', 'CT平扫+肺窗重建', '双肺纹理清晰，未见实变及结节影；气管支气管通畅，纵隔淋巴结不大。', '胸部CT平扫未见明显异常。'),
 (102, '胸部CT-肺结节', 'CT平扫+肺窗重建', '右肺上叶见一磨玻璃结节，直径约8mm，边界清楚；纵隔淋巴结不大。', '右肺上叶磨玻璃结节，建议3个月后复查。'),
 (103, '腹部CT-正常', 'CT平扫', '肝脏大小形态正常，实质密度均匀；胆囊、胰腺、脾脏及双肾未见异常。', '腹部CT平扫未见明显异常。'),
 (103, '腹部CT-胆囊结石', 'CT平扫', '胆囊内见多发高密度结节影，最大径约12mm，胆囊壁稍增厚。', '胆囊多发结石，胆囊炎。'),
 (104, '腰椎CT-椎间盘突出', 'CT平扫+骨窗', 'L4/5椎间盘向后突出，压迫硬膜囊，相应椎管狭窄；腰椎骨质增生。', 'L4/5椎间盘突出，腰椎退行性变。'),
 (201, '头颅MR-正常', 'MR平扫(T1WI、T2WI、FLAIR)', '脑实质内未见异常信号，脑室系统大小正常，中线结构居中。', '头颅MR平扫未见明显异常。'),
 (201, '头颅MR-脑白质变性', 'MR平扫(T1WI、T2WI、FLAIR)', '双侧侧脑室旁白质见斑片状T2WI及FLAIR高信号。', '双侧侧脑室旁脑白质变性。'),
 (202, '腰椎MR-椎间盘突出', 'MR平扫(矢状位及横断位)', 'L4/5、L5/S1椎间盘T2WI信号减低，向后突出，硬膜囊受压。', 'L4/5、L5/S1椎间盘突出。'),
 (203, '膝关节MR-正常', 'MR平扫(PDWI脂肪抑制)', '膝关节诸骨信号正常，半月板及交叉韧带未见异常，关节腔未见积液。', '膝关节MR平扫未见明显异常。'),
 (203, '膝关节MR-半月板损伤', 'MR平扫(PDWI脂肪抑制)', '内侧半月板后角见线状高信号达关节面，关节腔少量积液。', '内侧半月板后角撕裂(III度)。'),
 (301, '胸部正位片-正常', 'DR胸部正位', '双肺纹理清晰，未见实变影；心影大小形态正常，肋膈角锐利。', '心肺膈未见明显异常。'),
 (301, '胸部正位片-肺炎', 'DR胸部正位', '右下肺野见斑片状模糊影，边界不清；心影不大。', '右下肺炎症，建议治疗后复查。'),
 (302, '膝关节X线-退行性变', 'DR膝关节正侧位', '膝关节间隙变窄，关节面硬化，边缘骨质增生。', '膝关节退行性骨关节病。');

-- One row per case: D = days before today of the request (DSQSJ), M = its minute of the day.
-- IMG = has an image record (IRID = 5000 + IID); case 12's record has no sequences yet (see series below).
INSERT INTO consultation (IID, IINST, NO, CXM, CAGE, CXB, CPART, CTYPE, IZT, CBGYS, IJZ, IRID, CJCSJ, DSQSJ, DBGSJ,
                          CBSCS, CFKYS, CZYNO, CMZNO, CFKPHONE, CBRDH, CHNO, CKS, CMC)
SELECT IID, INST, CTYPE || LPAD(IID, 6, '0'), CXM, CAGE, CXB, CPART, CTYPE, IZT,
       CASE WHEN IZT < 2 THEN '' WHEN MOD(IID, 3) = 0 THEN '赵敏' ELSE '张明' END, IJZ,
       CASE WHEN IMG THEN 5000 + IID END,
       DATEADD(MINUTE, M + 40, DATEADD(DAY, -D, CURRENT_DATE)), DATEADD(MINUTE, M, DATEADD(DAY, -D, CURRENT_DATE)),
       CASE WHEN IZT >= 3 THEN DATEADD(MINUTE, M + 150, DATEADD(DAY, -D, CURRENT_DATE)) END,
       CBSCS, CFKYS, CASE WHEN CHNO <> '' THEN 'ZY' || LPAD(IID * 37, 6, '0') ELSE '' END,
       CASE WHEN CHNO = '' THEN 'MZ' || LPAD(IID * 53, 6, '0') ELSE '' END,
       '0571-8' || LPAD(MOD(IID * 7919, 1000000), 6, '0'), '139' || LPAD(MOD(IID * 104729, 100000000), 8, '0'),
       CHNO, CKS, CTYPE || CPART || '检查'
FROM (VALUES
 (1, 1, '陈建国', '58', '男', 'CT', '胸部', 1, '0', TRUE, 0, 540, '呼吸内科', '12', '刘伟', '咳嗽咳痰两周，吸烟史30年。'),
 (2, 1, '林晓燕', '34', '女', 'MR', '头颅', 2, '0', TRUE, 0, 560, '神经内科', '', '周婷', '反复头痛1月。'),
 (3, 1, '王磊', '45', '男', 'X', '胸部', 0, '0', FALSE, 0, 600, '体检中心', '', '吴刚', '常规体检。'),
 (4, 1, '赵丽', '62', '女', 'CT', '头颅', 3, '1', TRUE, 0, 620, '急诊科', '', '孙浩', '突发左侧肢体无力3小时。'),
 (5, 1, '刘洋', '29', '男', 'MR', '膝关节', 1, '0', TRUE, 0, 650, '骨科', '8', '郑凯', '运动后右膝疼痛。'),
 (6, 1, '黄秀英', '71', '女', 'CT', '腹部', 4, '0', TRUE, 1, 510, '消化内科', '21', '刘伟', '上腹痛伴纳差2周。'),
 (7, 1, '周杰', '52', '男', 'CT', '腰椎', 5, '0', TRUE, 1, 530, '骨科', '5', '郑凯', '腰痛伴右下肢放射痛。'),
 (8, 1, '吴芳', '40', '女', 'X', '膝关节', 2, '0', TRUE, 1, 580, '骨科', '', '郑凯', '左膝关节肿痛。'),
 (9, 1, '徐明', '66', '男', 'CT', '胸部', 1, '1', FALSE, 1, 700, '急诊科', '', '孙浩', '胸部外伤后胸痛。'),
 (10, 1, '孙婷', '37', '女', 'MR', '腰椎', 3, '0', TRUE, 1, 760, '康复科', '3', '周婷', '腰背痛半年。'),
 (11, 1, '马超', '48', '男', 'CT', '头颅', 0, '0', FALSE, 2, 480, '神经内科', '', '周婷', '头晕待查。'),
 (12, 1, '朱丽华', '55', '女', 'MR', '头颅', 2, '0', TRUE, 2, 520, '神经内科', '16', '周婷', '记忆力减退。'),
 (13, 1, '胡斌', '33', '男', 'X', '胸部', 5, '0', TRUE, 2, 545, '体检中心', '', '吴刚', '入职体检。'),
 (14, 1, '郭静', '61', '女', 'CT', '腹部', 1, '0', TRUE, 2, 615, '普外科', '9', '刘伟', '右上腹痛，既往胆结石病史。'),
 (15, 1, '何伟', '44', '男', 'CT', '腰椎', 4, '0', TRUE, 2, 680, '骨科', '11', '郑凯', '腰痛1年，加重1周。'),
 (16, 1, '高敏', '27', '女', 'MR', '膝关节', 3, '0', TRUE, 3, 500, '运动医学科', '', '郑凯', '篮球运动扭伤左膝。'),
 (17, 1, '罗刚', '73', '男', 'CT', '头颅', 5, '1', TRUE, 3, 555, '急诊科', '', '孙浩', '意识障碍2小时，高血压病史。'),
 (18, 1, '梁红', '50', '女', 'X', '胸部', 1, '0', TRUE, 3, 610, '呼吸内科', '7', '刘伟', '发热咳嗽3天。'),
 (19, 1, '宋涛', '39', '男', 'CT', '胸部', 2, '0', TRUE, 3, 660, '胸外科', '14', '刘伟', '体检发现肺结节。'),
 (20, 1, '郑霞', '58', '女', 'MR', '腰椎', 3, '0', TRUE, 3, 720, '骨科', '6', '郑凯', '双下肢麻木。'),
 (21, 1, '谢军', '46', '男', 'CT', '腹部', 0, '0', FALSE, 4, 470, '消化内科', '', '刘伟', '腹胀待查。'),
 (22, 1, '韩雪', '31', '女', 'MR', '头颅', 1, '0', TRUE, 4, 535, '神经内科', '', '周婷', '偏头痛。'),
 (23, 1, '唐勇', '64', '男', 'X', '膝关节', 4, '0', TRUE, 4, 590, '骨科', '', '郑凯', '双膝疼痛多年。'),
 (24, 1, '冯丽', '53', '女', 'CT', '胸部', 5, '0', TRUE, 4, 640, '呼吸内科', '18', '刘伟', '慢性咳嗽。'),
 (25, 1, '董强', '42', '男', 'CT', '头颅', 1, '0', TRUE, 4, 705, '神经外科', '2', '孙浩', '头部外伤后复查。'),
 (26, 1, '萧燕', '36', '女', 'MR', '膝关节', 5, '0', TRUE, 5, 495, '运动医学科', '', '郑凯', '右膝关节弹响。'),
 (27, 1, '程亮', '57', '男', 'CT', '腰椎', 3, '0', TRUE, 5, 550, '疼痛科', '', '郑凯', '腰痛。'),
 (28, 1, '曹敏', '68', '女', 'CT', '腹部', 2, '0', TRUE, 5, 605, '肿瘤科', '22', '刘伟', '结肠癌术后复查。'),
 (29, 1, '袁斌', '25', '男', 'X', '胸部', 1, '1', TRUE, 5, 665, '急诊科', '', '孙浩', '车祸伤，胸痛。'),
 (30, 1, '邓丽', '49', '女', 'MR', '腰椎', 4, '0', TRUE, 5, 730, '康复科', '4', '周婷', '腰痛伴左下肢麻木。'),
 (31, 1, '许刚', '60', '男', 'CT', '胸部', 3, '0', TRUE, 6, 505, '胸外科', '15', '刘伟', '肺癌术后复查。'),
 (32, 1, '傅芳', '44', '女', 'MR', '头颅', 5, '0', TRUE, 6, 565, '神经内科', '', '周婷', '眩晕。'),
 (33, 1, '沈伟', '35', '男', 'CT', '头颅', 0, '0', FALSE, 6, 625, '神经内科', '', '周婷', '头痛。'),
 (34, 1, '曾红', '59', '女', 'X', '膝关节', 1, '0', TRUE, 6, 690, '骨科', '', '郑凯', '右膝疼痛。'),
 (35, 1, '彭军', '51', '男', 'CT', '腹部', 3, '0', TRUE, 7, 515, '泌尿外科', '10', '刘伟', '腰腹部绞痛，血尿。'),
 (36, 1, '吕静', '43', '女', 'MR', '膝关节', 2, '0', TRUE, 7, 575, '运动医学科', '', '郑凯', '左膝外伤。'),
 (37, 1, '苏明', '70', '男', 'CT', '胸部', 5, '0', TRUE, 10, 540, '呼吸内科', '19', '刘伟', '慢阻肺急性加重。'),
 (38, 1, '卢燕', '38', '女', 'X', '胸部', 0, '0', FALSE, 15, 600, '体检中心', '', '吴刚', '常规体检。'),
 (39, 1, '蒋涛', '55', '男', 'CT', '腰椎', 1, '0', TRUE, 30, 620, '骨科', '', '郑凯', '腰痛。'),
 (40, 1, '蔡丽', '63', '女', 'MR', '头颅', 3, '0', TRUE, 60, 660, '神经内科', '13', '周婷', '脑梗死复查。'),
 (41, 2, '钱进', '47', '男', 'CT', '头颅', 1, '0', TRUE, 1, 600, '内科', '', '王强', '头痛。'),
 (42, 2, '孙燕', '52', '女', 'X', '胸部', 3, '0', TRUE, 2, 610, '内科', '3', '王强', '咳嗽。'),
 (43, 2, '李勇', '60', '男', 'MR', '腰椎', 0, '0', FALSE, 3, 620, '骨伤科', '', '王强', '腰痛。')
) AS v(IID, INST, CXM, CAGE, CXB, CTYPE, CPART, IZT, IJZ, IMG, D, M, CKS, CHNO, CFKYS, CBSCS);

-- Report 1 of every case from status 2 on, written from a template of its type and part (drafts, status 2, lack
-- the impression); cases 20 and 30 have a second report.
INSERT INTO report (IID, CFONT, CJCFF, CYXBX, CYXJG, IYX, CBGYS, CSHYS)
SELECT c.IID, '报告1', t.CJCFF, t.CYXBX, CASE WHEN c.IZT = 2 THEN '' ELSE t.CYXJG END,
       CASE WHEN t.CMBMC LIKE '%正常' THEN '0' ELSE '1' END, c.CBGYS, CASE WHEN c.IZT = 5 THEN '李华' ELSE '' END
FROM consultation c JOIN checktype ct ON ct.CMC = c.CTYPE JOIN checkpart p ON p.ITYPE = ct.CID AND p.CMC = c.CPART
JOIN template t ON t.TID = (SELECT CASE WHEN MOD(c.IID, 2) = 0 THEN MIN(TID) ELSE MAX(TID) END FROM template WHERE ICID = p.CID)
WHERE c.IZT >= 2 ORDER BY c.IID;
INSERT INTO report (IID, CFONT, CJCFF, CYXBX, CYXJG, IYX, CBGYS) VALUES
 (20, '报告2', 'MR增强', '增强扫描L4/5水平硬膜外见条状强化，考虑瘢痕组织。', '术后改变，未见复发征象。', '1', '张明'),
 (30, '报告2', 'MR平扫(补充冠状位)', '冠状位示L5/S1椎间孔狭窄，左侧神经根受压。', 'L5/S1左侧椎间孔狭窄。', '1', '张明');

-- Image store: every image record gets the sequences of its modality (IROW = height, ICOL = width); the lesion
-- position and size are worked out from the record and sequence numbers.
INSERT INTO series (IRID, ISNUM, CDES, CMODALITY, IROW, ICOL, IWL, IWW, CTHICK, CSPACE, INUM, IPIECES,
                    IAIR, IBODY, IBONE, ILHU, ILX, ILY, ILR)
SELECT c.IRID, t.ISNUM, t.CDES, t.MODA, t.IROW, t.ICOL, t.IWL, t.IWW, t.CTHICK, t.CSPACE, t.INUM, t.IPIECES,
       t.IAIR, t.IBODY, t.IBONE, t.ILHU,
       MOD(c.IRID * 37 + t.ISNUM * 17, 50) - 25, MOD(c.IRID * 53 + t.ISNUM * 29, 40) - 20, 8 + MOD(c.IRID * 7 + t.ISNUM * 3, 12)
FROM consultation c JOIN (VALUES
 ('CT', 1, '平扫 软组织窗', 'CT', 128, 128, 40, 400, '5mm', '0.70\0.70', 8, 2, -1000, 40, 700, 90),
 ('CT', 2, '平扫 骨窗', 'CT', 128, 128, 500, 2000, '5mm', '0.70\0.70', 6, 1, -1000, 40, 700, 1200),
 ('CT', 3, '肺窗', 'CT', 96, 128, -600, 1500, '1.25mm', '0.70\0.70', 6, 2, -1000, -850, 700, 20),
 ('CT', 4, '冠状位重建', 'CT', 96, 128, 40, 350, '3mm', '0.80\0.80', 5, 1, -1000, 45, 650, -20),
 ('CT', 5, '增强 静脉期', 'CT', 128, 128, 60, 350, '5mm', '0.70\0.70', 6, 2, -1000, 80, 700, 160),
 ('MR', 1, 'T1WI 横断位', 'MR', 128, 128, 300, 600, '6mm', '0.90\0.90', 6, 2, 0, 350, 120, 150),
 ('MR', 2, 'T2WI 横断位', 'MR', 128, 128, 400, 800, '6mm', '0.90\0.90', 6, 1, 0, 300, 80, 750),
 ('MR', 3, 'FLAIR 横断位', 'MR', 96, 128, 350, 700, '6mm', '0.90\0.90', 5, 2, 0, 320, 90, 620),
 ('MR', 4, 'T2WI 矢状位', 'MR', 128, 96, 400, 800, '4mm', '0.80\0.80', 5, 1, 0, 300, 80, 700),
 ('X', 1, '正位', 'DX', 128, 96, 1500, 3000, '', '0.15\0.15', 2, 2, 0, 1200, 2600, 1800),
 ('X', 2, '侧位', 'DX', 128, 96, 1500, 3000, '', '0.15\0.15', 2, 1, 0, 1100, 2500, 1700),
 ('X', 3, '斜位', 'DX', 96, 128, 1400, 2800, '', '0.15\0.15', 2, 1, 0, 1150, 2550, 1900),
 ('X', 4, '局部放大', 'DX', 96, 128, 1600, 2400, '', '0.10\0.10', 3, 2, 0, 1250, 2700, 2000)
) AS t(CTYPE, ISNUM, CDES, MODA, IROW, ICOL, IWL, IWW, CTHICK, CSPACE, INUM, IPIECES, IAIR, IBODY, IBONE, ILHU)
ON t.CTYPE = c.CTYPE WHERE c.IRID IS NOT NULL ORDER BY c.IID, t.ISNUM;
DELETE FROM series WHERE IRID = 5012;   -- case 12: record made, images not transferred yet

INSERT INTO news VALUES
 (1, '我院引进新一代256排CT', '近日，我院影像科正式启用新一代256排螺旋CT。' || CHAR(13) || CHAR(10)
     || '该设备扫描速度快、辐射剂量低，可完成心脏冠脉成像等检查。', DATEADD(HOUR, 9, CURRENT_DATE - 10)),
 (2, '远程影像会诊平台上线', '远程影像会诊平台已覆盖全市12家社区医院。' || CHAR(13) || CHAR(10)
     || '基层医生可在平板上发起会诊，专家在线书写报告。', DATEADD(HOUR, 10, CURRENT_DATE - 5)),
 (3, '影像科开展“读片日”活动', '每周三下午举行读片会，欢迎各科室医生参加。', DATEADD(HOUR, 15, CURRENT_DATE - 2)),
 (4, '关于节假日影像检查安排的通知', '节假日期间急诊影像检查照常进行。' || CHAR(13) || CHAR(10)
     || '门诊预约检查顺延，请提前做好安排。' || CHAR(13) || CHAR(10) || '咨询电话：0571-80000000。', DATEADD(HOUR, 8, CURRENT_DATE - 1));

INSERT INTO appversion VALUES
 (1, 3, '0', 'download/dadahd-hd-2.3.1.apk', '2.3.1', '优化报告书写与影像浏览。'),
 (2, 1, '1', 'download/ipacs-workstation-2.4.0.exe', '2.4.0', 'PC 工作站版本。');
